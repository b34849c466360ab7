/*
 * Supplies the four bottom tabs as parallel arrays indexed by tab position: icons, pressed icons
 * and titles, plus a fragment array built in the same order. getFragments makes fresh fragment
 * instances on each call, and getTabView inflates one tab cell from the same index into mTabRes
 * and mTabTitle. Because the order of the arrays must match the fragment order, adding or moving a
 * tab means editing all of them together.
 */
package com.belvaren.bjchangping.module;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.module.life.LifeNewFragment;
import com.belvaren.bjchangping.module.news.ZixunFragment;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.module.zhengwu.ZhengwuFragment;

/**
 * Main2Activity 的四个底部 tab：页面、图标和标题，下标一一对应（首页、政务、生活、我的）。
 */
public class DataGenerator {

    /**
     * Index 0 to 3 must line up with getFragments and mTabTitle; the tab at position 1 shows
     * bottom_darenhao beside the title at index 1.
     */
    public static final int[] mTabRes = new int[]{R.drawable.bottom_zixun, R.drawable.bottom_darenhao,
            R.drawable.bottom_huodong, R.drawable.bottom_wode};
    /**
     * 没有单独的选中图，选中态靠文字颜色区分
     */
    public static final int[] mTabResPressed = new int[]{R.drawable.bottom_zixun, R.drawable.bottom_darenhao,
            R.drawable.bottom_huodong, R.drawable.bottom_wode};
    /**
     * Plain string literals, so the titles are not drawn from string resources.
     */
    public static final String[] mTabTitle = new String[]{"首页", "政务", "生活", "我的"};

    public static Fragment[] getFragments() {
        // The size 4 is fixed here; a fifth array entry would have no fragment to pair with.
        Fragment[] fragments = new Fragment[4];
        fragments[0] = ZixunFragment.newInstance();
        fragments[1] = ZhengwuFragment.newInstance();
        fragments[2] = LifeNewFragment.newInstance();
        fragments[3] = MyFragment.newInstance();
        return fragments;
    }

    /**
     * tab 的自定义视图：图标 + 标题
     */
    public static View getTabView(Context context, int position) {
        // Inflated with a null parent, so the XML root's layout parameters take effect only once
        // the view is added to its tab.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_content_image);
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
        tabIcon.setImageResource(mTabRes[position]);
        TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);
        tabText.setText(mTabTitle[position]);
        return view;
    }
}
