/*
 * Image view drawn through a Matrix. fitImage resets it to a centred fit whenever the drawable or
 * the size changes. The scale detector multiplies it within the allowed range around the pinch
 * point, and one-finger moves translate it only when zoomed. After each change, fixTranslation
 * centres any axis smaller than the view and pulls back edges that leave a gap.
 */
package com.belvaren.bjchangping.custorm;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片。图片先居中适配控件（fitCenter），缩放范围 1～3 倍；
 * 未放大时不拦截拖动，外层 ViewPager 照常翻页。
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private Matrix mMatrix;
    /**
     * Zoom is relative to the fitted image: 1 means the fit from fitImage, not the drawable's own
     * size.
     */
    private float mScale = 1f;
    private final PointF mLast = new PointF();
    private ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        super(context);
        mMatrix = new Matrix();
        // The MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(mScale * factor, MAX_SCALE));
                // The factor is recomputed from the clamped target so mScale and the matrix stay
                // in step: at 2.8 with a pinch of 1.2, the target caps at 3 and the applied factor
                // is about 1.071.
                factor = target / mScale;
                mScale = target;
                // Scaling about the focus point keeps the spot between the fingers in place.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** 图片居中适配控件，缩放复位。 */
    private void fitImage() {
        // 父类构造里也会调 setImageDrawable，那时 mMatrix 还没创建
        Drawable d = getDrawable();
        if (mMatrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mScale = 1f;
        // Applying the fit also ends any earlier zoom or pan, in line with mScale going back to 1.
        setImageMatrix(mMatrix);
    }

    /** 图片比控件小的方向居中，比控件大的方向不留空边。 */
    private void fixTranslation() {
        Drawable d = getDrawable();
        if (d == null) {
            setImageMatrix(mMatrix);
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable bounds through the matrix to get where the image currently sits in the
        // view.
        mMatrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            // Example for a narrower image: with view width 1080, image width 800 and left 100, dx
            // is 40, which moves left to 140 and leaves 140 on each side.
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            // A wider image showing a gap on the left is pulled back to 0; the right edge and both
            // vertical cases are handled the same way.
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress below already reflects this
        // event.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 手指数变化后从当前位置重新计算拖动
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only when zoomed and not mid-pinch; at scale 1, moves just update the
                // anchor.
                if (!mScaleDetector.isInProgress() && mScale > MIN_SCALE) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    fixTranslation();
                }
                mLast.set(event.getX(), event.getY());
                break;
        }
        // 放大或正在双指缩放时不让 ViewPager 抢走事件
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > MIN_SCALE || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
