/*
 * Single-choice drop-down list of strings. checkItemPosition holds the chosen adapter position and
 * starts at 0, so the first row begins selected. convert colours every row and puts a check
 * drawable on the right of the chosen row only. setPosition moves the choice and redraws the list.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;

import java.util.List;

public class GirdDropDownAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    private int checkItemPosition = 0;

    public GirdDropDownAdapter1(@Nullable List<String> data) {
        super(R.layout.item_list_drop_down, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.item);
        // Both branches set the colour and the drawable because rows are recycled; setting the
        // drawables to null clears a check mark left from an earlier bind.
        if (checkItemPosition != helper.getAdapterPosition()) {
            //未选中
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.drop_down_unselected));
            TextView textView = helper.getView(R.id.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {
            //选中
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.drop_down_selected));
            TextView textView = helper.getView(R.id.text);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.paly_xuanzhong), null);
        }

    }

    public void setPosition(int selectedPosition) {
        checkItemPosition = selectedPosition;
        // notifyDataSetChanged rebinds every row, which unmarks the old choice and marks the new
        // one. A position outside the list leaves no row marked.
        notifyDataSetChanged();
    }
}
