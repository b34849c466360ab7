/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from this
 * project's callers: no registry serves that library with this API.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one content view (from the layout file). Dragging down while the content is at its top
 * shows the header; released past the header's height it refreshes (OnRefreshListener) until
 * finishRefresh(). Dragging up at the bottom, or scrolling a RecyclerView content to its end,
 * shows a footer and loads more (OnLoadmoreListener) until finishLoadmore(), unless
 * setLoadmoreFinished(true) said there is no more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private final TextView mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoadmoreFinished;

    private int mState = STATE_NONE;
    /** Offset of the content: above 0 the header shows, below 0 the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mTouchSlop;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up. */
    private int mDragging;
    private RecyclerView mWatchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without setRefreshHeader, this stub shows a plain text row whose fixed label never
        // changes while pulling or refreshing. The library's default header is an animated view
        // that follows the pull state.
        mHeaderView = makeTextRow(context, "下拉刷新");
        addView(mHeaderView);
        // The footer here is always this fixed text row, and no method replaces it. In the
        // library, the footer is a replaceable component that follows the loading state.
        mFooterView = makeTextRow(context, "正在加载...");
        addView(mFooterView);
    }

    private TextView makeTextRow(Context context, String text) {
        TextView view = new TextView(context);
        int padding = dp(16);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setText(text);
        view.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- API

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        removeView(mHeaderView);
        mRefreshHeader = header;
        mHeaderView = header.getView();
        LayoutParams lp = mHeaderView.getLayoutParams();
        addView(mHeaderView, lp == null
                ? new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : generateLayoutParams(lp));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /** true: there are no more pages, pulling up no longer loads. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    /** Opens the header and refreshes, from the main looper. */
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mState != STATE_REFRESHING) {
            return this;
        }
        mState = STATE_NONE;
        int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE && mDragging == 0) {
                    animateSpinner(0);
                }
            }
        }, Math.max(delay, 0));
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (mState != STATE_LOADING) {
            return this;
        }
        mState = STATE_NONE;
        animateSpinner(0);
        return this;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---------------------------------------------------------------- refresh / load more

    private int headerHeight() {
        int height = mHeaderView.getMeasuredHeight();
        return height > 0 ? height : dp(60);
    }

    private int footerHeight() {
        int height = mFooterView.getMeasuredHeight();
        return height > 0 ? height : dp(50);
    }

    private boolean canLoadmore() {
        return mLoadmoreListener != null && !mLoadmoreFinished;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(headerHeight());
        if (mRefreshHeader != null) {
            // This stub always passes 0 as the extend height. The library passes the extra pull
            // its header allows beyond headerHeight.
            mRefreshHeader.onStartAnimator(this, headerHeight(), 0);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        animateSpinner(-footerHeight());
        mLoadmoreListener.onLoadmore(this);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    // ---------------------------------------------------------------- content scrolling

    private boolean isContent(View child) {
        return child != mHeaderView && child != mFooterView;
    }

    /** The view inside the content that scrolls vertically (the content itself if none). */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (isContent(getChildAt(i))) {
                queue.add(getChildAt(i));
                if (first == null) {
                    first = getChildAt(i);
                }
            }
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView) {
                RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
                if (manager != null && manager.canScrollVertically()) {
                    return view;
                }
            } else if (view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof WebView || view instanceof ScrollingView) {
                return view;
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return first;
    }

    private boolean canContentScroll(int direction) {
        View target = findScrollTarget();
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = findScrollTarget();
        if (target instanceof RecyclerView && target != mWatchedList) {
            // Scrolling the list to its end loads more, as a pull up would.
            mWatchedList = (RecyclerView) target;
            mWatchedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mState == STATE_NONE && mDragging == 0 && canLoadmore()
                            && !recyclerView.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    // ---------------------------------------------------------------- touch

    /** Starts a drag once the finger has moved past the touch slop in a direction that applies. */
    private boolean checkDrag(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshListener != null && !canContentScroll(-1)) {
            mDragging = 1;
            mDownY += mTouchSlop;
        } else if (dy < -mTouchSlop && canLoadmore() && !canContentScroll(1)) {
            mDragging = -1;
            mDownY -= mTouchSlop;
        }
        return mDragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging != 0 || checkDrag(ev.getY());
            default:
                mDragging = 0;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0 && !checkDrag(ev.getY())) {
                    return true;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Half the finger's travel, up to three header heights.
                float pull = (ev.getY() - mDownY) / 2;
                float max = 3f * (mDragging > 0 ? headerHeight() : footerHeight());
                moveSpinner((int) (mDragging > 0 ? Math.min(Math.max(0, pull), max)
                        : Math.max(Math.min(0, pull), -max)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dragging = mDragging;
                mDragging = 0;
                if (dragging > 0 && mSpinner >= headerHeight()) {
                    startRefresh();
                } else if (dragging < 0 && -mSpinner >= footerHeight()) {
                    startLoadmore();
                } else if (dragging != 0) {
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContent(child) || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int rowWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (View row : new View[]{mHeaderView, mFooterView}) {
            int h = row.getLayoutParams().height;
            row.measure(rowWidth, h > 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContent(child) || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        mHeaderView.layout(0, -mHeaderView.getMeasuredHeight(), width, 0);
        mFooterView.layout(0, height, width, height + mFooterView.getMeasuredHeight());
        moveSpinner(mSpinner);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
