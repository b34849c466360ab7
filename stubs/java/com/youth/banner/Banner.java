/*
 * Stand-in for Banner 1.4 (com.youth.banner): no registry serves that library with this API.
 * Own code, written from the app's calls (setImageLoader, setImages, setBannerTitles, setBannerStyle,
 * setIndicatorGravity, setDelayTime, setOnBannerListener, start).
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 逐页显示 ImageLoader 载入的图片，底部显示标题和指示器，按 delayTime 自动翻页。
 * 各 setter 之后调用 start() 生效。
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout bottomLayout;
    private final LinearLayout circleIndicator;
    private final LinearLayout titleBar;
    private final TextView titleView;
    private final TextView numIndicator;
    private final LinearLayout insideIndicator;
    private final List<View> dots = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = shownImages.size();
            if (count > 1) {
                // When the last page is reached, this stub goes back to page 0 with
                // setCurrentItem, which animates back across every page, because its adapter holds
                // exactly one page per image; Banner 1.4 instead adds an extra page at each end
                // and moves on from them, so auto play keeps going forward in a seamless loop.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    /** setter 设置的数据，start() 时才交给 ViewPager */
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /** 正在显示的数据 */
    private List<?> shownImages = new ArrayList<>();
    private List<String> shownTitles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private int delayTime = 2000;
    private boolean started;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are only handed to FrameLayout in this stub, so Banner attributes set in layout
     * XML (such as delay_time or is_auto_play) have no effect; Banner 1.4 reads them here, while
     * this stub takes its settings only from the setters.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        circleIndicator = new LinearLayout(context);
        circleIndicator.setOrientation(LinearLayout.HORIZONTAL);
        circleIndicator.setPadding(dp(10), dp(6), dp(10), dp(6));
        bottomLayout.addView(circleIndicator, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x44000000);
        titleBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        bottomLayout.addView(titleBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        insideIndicator = new LinearLayout(context);
        insideIndicator.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.addView(insideIndicator, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleBar.addView(numIndicator, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        bottomLayout.setVisibility(GONE);
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls == null ? new ArrayList<>() : new ArrayList<>(imageUrls);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : new ArrayList<>(titles);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    /** 自动翻页的间隔（毫秒） */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** 按当前设置建立页面、标题和指示器，并开始自动翻页 */
    public Banner start() {
        stopAutoPlay();
        started = true;
        shownImages = images;
        shownTitles = titles;
        setupIndicator();
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(0, false);
        showPosition(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (started && shownImages.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void setupIndicator() {
        boolean circle = bannerStyle == BannerConfig.CIRCLE_INDICATOR || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE;
        boolean inside = bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;
        boolean num = bannerStyle == BannerConfig.NUM_INDICATOR || bannerStyle == BannerConfig.NUM_INDICATOR_TITLE;
        boolean title = bannerStyle == BannerConfig.NUM_INDICATOR_TITLE || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE
                || bannerStyle == BannerConfig.CIRCLE_INDICATOR_TITLE_INSIDE;

        circleIndicator.removeAllViews();
        insideIndicator.removeAllViews();
        dots.clear();
        LinearLayout dotParent = inside ? insideIndicator : circleIndicator;
        if ((circle || inside) && shownImages.size() > 1) {
            for (int i = 0; i < shownImages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                dotParent.addView(dot, lp);
                dots.add(dot);
            }
        }
        if (indicatorGravity == BannerConfig.LEFT) {
            circleIndicator.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (indicatorGravity == BannerConfig.RIGHT) {
            circleIndicator.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            circleIndicator.setGravity(Gravity.CENTER);
        }
        circleIndicator.setVisibility(circle && !dots.isEmpty() ? VISIBLE : GONE);
        titleView.setVisibility(title ? VISIBLE : GONE);
        numIndicator.setVisibility(num ? VISIBLE : GONE);
        insideIndicator.setVisibility(inside ? VISIBLE : GONE);
        titleBar.setVisibility(title || num ? VISIBLE : GONE);
        bottomLayout.setVisibility(bannerStyle == BannerConfig.NOT_INDICATOR || shownImages.isEmpty() ? GONE : VISIBLE);
    }

    private void showPosition(int position) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88888888);
            dots.get(i).setBackground(d);
        }
        numIndicator.setText(shownImages.isEmpty() ? "" : (position + 1) + "/" + shownImages.size());
        titleView.setText(position < shownTitles.size() ? shownTitles.get(position) : "");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return shownImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), shownImages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
