/*
 * Flow layout fed by a BaseAdapter. bindViews drops all children and asks the adapter for a fresh
 * view per position, attaching a click handler that reports the position. onMeasure and onLayout
 * apply the same wrapping rule, with mSpacing between tags and between lines, so children land
 * where the measured size expects. A registered observer reruns bindViews whenever the adapter
 * reports a change.
 */
package com.belvaren.bjchangping.custorm;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 标签云：子 View 由 BaseAdapter 生成，从左到右排列，一行放不下就换行。
 * 数据变化（notifyDataSetChanged）后重新生成子 View。
 */
public class TagCloudLayout extends ViewGroup {

    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    private final int mSpacing;
    /**
     * Both a change and an invalidation rebuild every tag from scratch.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 标签之间、行与行之间的间距 8dp
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaches from the old adapter so its later changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Builds immediately; a null adapter leaves the layout empty.
        bindViews();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 清空显示的标签。
     */
    public void clearData() {
        // Only removes the views; the adapter stays attached, so its next change brings the tags
        // back.
        removeAllViews();
    }

    private void bindViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so the adapter creates a new view for every
            // position on every rebuild.
            View child = mAdapter.getView(i, null, this);
            // This replaces any click listener the adapter put on the root view.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the tags are built
                    // still receives clicks.
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width means the tags never wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // The lineWidth > 0 test means the first tag of a line is never moved down, even when
            // it is wider than maxWidth. Example: maxWidth 300, spacing 16, tags 120, 120, 100:
            // the second fits at 256, the third would reach 372 and starts a new line.
            if (lineWidth > 0 && lineWidth + mSpacing + cw > maxWidth) {
                // 换行
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpacing : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last line's height, which the loop never adds.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize fits the content height to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Same rule as onMeasure. x already holds paddingLeft, the widths so far and one
            // spacing, so x + cw > maxRight matches lineWidth + spacing + cw > maxWidth when the
            // laid-out width equals the measured one.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
