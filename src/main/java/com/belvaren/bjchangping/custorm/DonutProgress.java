/*
 * Draws a ring gauge. onDraw sizes the ring to the largest square inside the padding, draws the
 * faint full ring and a red arc from the top, then centres the label. setProgress and setMax keep
 * progress within 0..max and redraw.
 */
package com.belvaren.bjchangping.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色底环上从 12 点方向顺时针画出 progress/max 的彩色弧，中间显示文字
 * （setText 设置的文字，没有设置时显示百分比）。
 */
public class DonutProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStrokeWidth;
    private int mProgress = 0;
    private int mMax = 100;
    private String mText;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // A 3dp stroke, converted to pixels.
        mStrokeWidth = 3 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Clamped to 0..mMax, so with max 100 a value of 150 shows 100 and -5 shows 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public void setMax(int max) {
        // Values of zero or below are ignored, which keeps mMax positive for the divisions in
        // onDraw.
        if (max > 0) {
            mMax = max;
            mProgress = Math.min(mProgress, mMax);
            invalidate();
        }
    }

    /**
     * 中间的文字；null 时显示百分比。
     */
    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the stroke is taken off so the stroke stays inside the view: size 100 and stroke 6
        // give r 47, and the ring spans 44 to 50 from the centre.
        float r = size / 2f - mStrokeWidth / 2f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);

        mRingPaint.setColor(0x66FFFFFF);
        canvas.drawOval(mRect, mRingPaint);
        mRingPaint.setColor(0xFFDF3031);
        // The sweep is a share of 360 starting at -90, which is 12 o'clock; progress 25 of 100
        // sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mRingPaint);

        // Integer division truncates, so 2 of 3 shows 66%.
        String text = mText != null ? mText : (mProgress * 100 / mMax) + "%";
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent puts the text's vertical middle on
        // cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
