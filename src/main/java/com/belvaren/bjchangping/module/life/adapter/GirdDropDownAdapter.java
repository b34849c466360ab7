/*
 * Lists the child types of a category as one text row each for a drop-down ListView. The position
 * set from outside gets the selected color and a tick on the right. Every other row gets the
 * unselected color and no drawable.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.life.newbean.PlayHighTypeBean;

import java.util.List;

/**
 * 下拉菜单里的子分类列表（ListView 用），选中的一行变色并在右侧显示勾
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<PlayHighTypeBean.ChildsEntity> list;
    /**
     * 还没选时为 -1，不标记任何一行
     */
    private int checkItemPosition = -1;

    public GirdDropDownAdapter(Context context, List<PlayHighTypeBean.ChildsEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Any call redraws all rows; a position outside 0..count-1, such as -1, marks no row.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is used as given, so it must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        // The row shows only the child's name; its other fields are not used here.
        text.setText(list.get(position).getName());
        // 复用的行两种状态都要重设
        if (checkItemPosition == position) {
            text.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            // The tick goes in the right-hand slot at its own intrinsic size.
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.paly_xuanzhong), null);
        } else {
            text.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
            // Clearing all four slots removes a tick left on a reused row.
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }
}
