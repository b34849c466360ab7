/*
 * Extends the platform SeekBar to paint a short caption centred over the thumb. The constructor
 * sets up a 12sp grey centred paint and adds one line of text height to the top padding. onDraw
 * then draws the caption into that strip after the bar, at the thumb's drawn position, or at the
 * progress ratio when there is no thumb. setNumText stores the caption and requests a redraw.
 */
package com.belvaren.bjchangping.custorm.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 拖动条，在滑块正上方显示 setNumText 设置的文字。文字直接画在 SeekBar 上（SeekBar 不能放子 View，
 * 所以不用 UiTextView），为此在顶部加出一行文字的内边距。
 */
public class UiSeeKBar extends SeekBar {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNumText = "";

    public UiSeeKBar(Context context) {
        this(context, null);
    }

    public UiSeeKBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public UiSeeKBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is 12sp in pixels. With scaledDensity 3, the text is 36 px tall.
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setColor(0xFF666666);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // This runs after super has applied any XML padding, so that padding is kept and the text
        // height is added on top. A later setPadding call replaces this value and removes the
        // strip.
        setPadding(getPaddingLeft(), getPaddingTop() + textHeight, getPaddingRight(), getPaddingBottom());
    }

    /**
     * 设置滑块上方的文字。
     */
    public void setNumText(String text) {
        // Null becomes an empty string so that onDraw can call length() without a null check.
        mNumText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNumText.length() == 0) {
            return;
        }
        Drawable thumb = getThumb();
        float x;
        if (thumb != null) {
            // AbsSeekBar 画滑块时平移了 (paddingLeft - thumbOffset)
            x = getPaddingLeft() - getThumbOffset() + thumb.getBounds().exactCenterX();
        } else {
            int available = getWidth() - getPaddingLeft() - getPaddingRight();
            // Example: width 300, padding 10 on each side and progress 25 of 100 give 10 + 280 ×
            // 0.25 = 80. A max of 0 pins the text to the left padding instead of dividing by zero.
            x = getPaddingLeft() + available * (getMax() > 0 ? (float) getProgress() / getMax() : 0f);
        }
        // 两端不让文字出界
        float half = mTextPaint.measureText(mNumText) / 2f;
        // Example: with width 400, text 60 px wide and x 390, x becomes 370, so the right edge of
        // the text stays inside the view.
        x = Math.max(half, Math.min(x, getWidth() - half));
        // Puts the lowest point of the glyphs on the top padding edge, so the text fills the added
        // strip just above the bar.
        float baseline = getPaddingTop() - mTextPaint.getFontMetrics().descent;
        canvas.drawText(mNumText, x, baseline, mTextPaint);
    }
}
