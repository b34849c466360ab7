/*
 * Feeds a banner pager with one full-size image per LifeFlashBean and opens the banner's URL when
 * tapped. setData replaces the list by clearing and refilling it, and addData then notifies the
 * pager. clearData on its own does not notify. getPosition and getBean wrap any index into the
 * list with a modulo, so callers may pass positions past the list size.
 */
package com.belvaren.bjchangping.module.life.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.App;
import com.belvaren.bjchangping.model.life.LifeFlashBean;
import com.belvaren.bjchangping.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

public class TopviewpagerAdapter_life extends RecyclingPagerAdapter {
    private List<LifeFlashBean> list = new ArrayList<LifeFlashBean>();
    private Context context;
    private String tid;

    public TopviewpagerAdapter_life(Context mcontext) {
        this.context = mcontext;
    }

    public LifeFlashBean getBean(int position) {
        // Returns null for an empty list instead of taking a modulo by zero. With 3 banners,
        // position 7 gives the bean at index 1.
        return list.size() == 0 ? null : list.get(position % list.size());
    }

    public void setData(List<LifeFlashBean> mViewPagelist) {
        clearData();
        addData(mViewPagelist);
    }

    public int getListSize() {
        return list.size();
    }

    public void addData(List<LifeFlashBean> mViewPagelist) {
        list.addAll(mViewPagelist);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
    }

    public void setTid(String mtid) {
        this.tid = mtid;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public int getPosition(int position) {
        // An empty list maps to 0 so the modulo never divides by zero. With 4 banners, position 6
        // maps to 2.
        return list.size() == 0 ? 0 : position % list.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // The image fills the page and is center-cropped. Glide loads with the application
        // context, while the click handler casts the adapter's own context to Activity.
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Declared final so the click listener can still read this bean after getView returns.
        final LifeFlashBean bean = list.get(getPosition(position));
        Glide.with(App.getContext()).load(bean.getHeadpic()).crossFade().placeholder(R.drawable.default_bg).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PageCtrl.start2LifeDetialActivity((Activity) context, bean.getUrl(), bean.getTitle());
            }
        });
        return iv;
    }

}
