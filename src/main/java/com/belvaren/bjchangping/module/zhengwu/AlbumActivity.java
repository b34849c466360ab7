/*
 * Shows a swipeable gallery of zoomable images whose URLs come from the launching intent, starting
 * at a given index. initData reads the list and the start position and fills a NewsAlbumAdapter.
 * It then attaches the adapter to the ViewPager and keeps a "current/total" counter in step with
 * page changes. The adapter gives each page a TouchImageView that Glide fills from the URL at that
 * position, and tapping the header view closes the screen.
 */
package com.belvaren.bjchangping.module.zhengwu;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.custorm.TouchImageView;
import com.belvaren.bjchangping.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends MToolBarActivity {
    @BindView(R.id.img_detail_test_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_detial_number_id)
    TextView mTextViewNumber;
    private int currentPosition;
    private NewsAlbumAdapter simpleAdapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_album;
    }

    @OnClick(R.id.album_rl_head)
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        // The list comes from the "imags" extra; a missing extra becomes an empty list, so the
        // adapter never receives null.
        List<String> imageList = getIntent().getStringArrayListExtra("imags");
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        // Zero-based start index, 0 when absent; the counter adds 1, so index 2 in a list of 5
        // shows "3/5".
        currentPosition = getIntent().getIntExtra("position", 0);
        LogUtils.e("imags" + imageList);
        simpleAdapter = new NewsAlbumAdapter();
        simpleAdapter.addList(imageList);
        mViewPager.setAdapter(simpleAdapter);
        // Set by hand here because the page listener is attached only afterwards and reports later
        // selections.
        mTextViewNumber.setText((currentPosition + 1) + "/" + simpleAdapter.getCount());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTextViewNumber.setText((position + 1) + "/" + simpleAdapter.getCount());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Comes after setAdapter, since the pager can only move to a page its adapter already
        // reports.
        mViewPager.setCurrentItem(currentPosition);
    }

    class NewsAlbumAdapter extends RecyclingPagerAdapter {
        private List<String> list = new ArrayList<>();
        private LayoutInflater inflater = LayoutInflater
                .from(activity);

        public NewsAlbumAdapter() {
        }

        public String getCurrentBean(int position) {
            // position % list.size() wraps indexes past the end, so position 7 in a 5-item list
            // returns item 2.
            return list.get(position % list.size());
        }

        public void setList(List<String> mList) {
            // An empty input is ignored and leaves the current images in place; otherwise the list
            // is cleared and refilled, and addList raises the change notification.
            if (mList.size() > 0) {
                clearList();
                addList(mList);
            }
        }

        public int getListSize() {
            return list.size();
        }

        public void addList(List<String> mList) {
            list.addAll(mList);
            notifyDataSetChanged();
        }

        public void clearList() {
            list.clear();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup container) {
            // Each page gets a new TouchImageView, and Glide shows default_bg until the URL at
            // this position loads.
            TouchImageView imgview = new TouchImageView(activity);
            // == 加载当前图片
            Glide.with(activity).load(list.get(position)).crossFade()
                    .placeholder(R.drawable.default_bg).into(imgview);

            return imgview;
        }
    }
}
