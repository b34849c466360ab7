/*
 * Feeds a list-style view from a list of strings: the last shown position is an "add" tile, and
 * every earlier position is a photo URL with a delete icon. Rows are reused through a ViewHolder
 * kept in the view tag, and the count is capped at nine.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ListBaseAdapter;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.List;

public class Image0Adapter extends ListBaseAdapter<String> {
    private int itemSize;
    /**
     * getCount and getMyView both read this list, not data held by the base adapter.
     */
    private List<String> list;

    public Image0Adapter(Activity context, List<String> list, int itemSize) {
        super(context);
        this.list = list;
        this.itemSize = itemSize;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its two image views are cached in the tag only when no recycled
        // view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_content_image, null, false);
            holder = new ViewHolder();
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_album_content_image);
            holder.iv_image.setMaxWidth(itemSize);
            holder.iv_image.setMaxHeight(holder.iv_image.getWidth());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is read even for the add tile, whose string is never shown.
        String item = list.get(position);

        // Each of the three branches puts the add tile at the last index: size 1 puts it at 0,
        // size 2 at 1, size 4 at 3.
        if (list.size() <= 1) {
            LogUtils.e("----" + list.size() + "----111");
            holder.iv_image.setImageResource(R.drawable.jia_wenzheng);
            holder.iv_delete.setVisibility(View.GONE);
        } else if (list.size() == 2) {

            if (position == 1) {
                holder.iv_image.setImageResource(R.drawable.jia_wenzheng);
                holder.iv_delete.setVisibility(View.GONE);
            } else {
                Glide.with(context)
                        .load(item)
                        .error(R.drawable.default_bg)
                        .into(holder.iv_image);
                holder.iv_delete.setVisibility(View.VISIBLE);
            }

        } else {


            if (position < list.size() - 1) {
                Glide.with(context)
                        .load(item)
                        .error(R.drawable.default_bg)
                        .into(holder.iv_image);
                holder.iv_delete.setVisibility(View.VISIBLE);

            } else {
                holder.iv_image.setImageResource(R.drawable.jia_wenzheng);
                holder.iv_delete.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    @Override
    public int getCount() {
        // Example: a list of 12 gives a count of 9. Positions 0 to 8 all fall below size minus
        // one, so they all show photos and no add tile appears.
        return list.size() >= 0 && list.size() < 9 ? list.size() : 9;
    }


    class ViewHolder {
        ImageView iv_delete;
        ImageView iv_image;
    }
}
