/*
 * Stand-in for sunfusheng's MarqueeView (com.sunfusheng.marqueeview), written from this
 * project's callers: no registry serves that library with this API.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.List;

/**
 * One line of text at a time: startWithList shows the texts, flipping to the next every three
 * seconds (the new one comes in from below) while started and attached to a window. A tap on a
 * text reports its index in the list.
 */
public class MarqueeView extends ViewAnimator {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener mOnItemClickListener;
    private boolean mStarted;

    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mStarted) {
                showNext();
                postDelayed(this, INTERVAL);
            }
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Flips to the next text every three seconds. */
    public void startFlipping() {
        mStarted = true;
        removeCallbacks(mFlipRunnable);
        postDelayed(mFlipRunnable, INTERVAL);
    }

    public void stopFlipping() {
        mStarted = false;
        removeCallbacks(mFlipRunnable);
    }

    public boolean isFlipping() {
        return mStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mFlipRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void startWithList(List<? extends CharSequence> notices) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        in.setDuration(ANIM_DURATION);
        out.setDuration(ANIM_DURATION);
        start(notices, in, out);
    }

    public void startWithList(List<? extends CharSequence> notices, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        start(notices, AnimationUtils.loadAnimation(getContext(), inAnimResId),
                AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    private void start(List<? extends CharSequence> notices, Animation in, Animation out) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        setInAnimation(in);
        setOutAnimation(out);
        for (int i = 0; i < notices.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
