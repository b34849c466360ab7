/*
 * ImageView that draws its bitmap clipped to a rounded rectangle. onDraw paints the rounded shape
 * into an offscreen layer, then draws the bitmap with SRC_IN so only pixels inside the shape
 * remain. Corner radii come from XML attributes, either one uniform roundPx or eight per-corner
 * values. dx and dy inset the shape from each side and can be animated by clipX and clipY.
 */
package com.belvaren.bjchangping.custorm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;

public class CustomImageView extends ImageView {

    private final String TAG = getClass().getSimpleName();

    /**
     * Pixel sizes used by onMeasure when a dimension is wrap_content.
     */
    private static final int DEFAULT_WIDTH = 500;
    private static final int DEFAULT_HEIGHT = 300;
    /**
     * One paint serves both the mask shape and the bitmap draw, so its transfer mode is switched
     * on and back off within each onDraw.
     */
    private Paint mPaint = new Paint();
    private Path mPath = new Path();
    private float leftTopX;
    private float leftTopY;
    private float rightTopX;
    private float rightTopY;
    private float rightBottomX;
    private float rightBottomY;
    private float leftBottomX;
    private float roundPx;
    private float leftBottomY;
    /**
     * Horizontal and vertical insets in pixels, applied to both sides of the clipping rectangle.
     */
    private int dx, dy;
    private Drawable drawable;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xffffffff);
        // Read before setImageResource below, so this field holds the drawable set from XML; when
        // there is none it is null, and onDraw falls back to plain ImageView drawing.
        drawable = getDrawable();
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        obtainStyledAttributes(attrs);
        setImageResource(R.drawable.iv_login_touxiang);
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        // The numeric indexes must match the attribute order in R.styleable.CustomImageView.
        // Defaults are 10 for x radii and 15 for y radii, and roundPx 0 selects per-corner mode.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        leftTopX = typedArray.getFloat(2, 10.0f);
        leftTopY = typedArray.getFloat(3, 15.0f);
        rightTopX = typedArray.getFloat(6, 10.0f);
        rightTopY = typedArray.getFloat(7, 15.0f);
        rightBottomX = typedArray.getFloat(4, 10.0f);
        rightBottomY = typedArray.getFloat(5, 15.0f);
        leftBottomX = typedArray.getFloat(0, 10.0f);
        leftBottomY = typedArray.getFloat(1, 15.0f);
        roundPx = typedArray.getFloat(8, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取widthMeasureSpec的最大宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST is the mode wrap_content produces. For example, a wrap_content width with an
        // exact height of 800 measures as 500 by 800. UNSPECIFIED falls to the last branch and
        // uses the spec sizes.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {//需要宽需要高 属性值为 wrap_content
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthMode == MeasureSpec.AT_MOST) {//需要宽 属性值为 wrap_content
            setMeasuredDimension(DEFAULT_WIDTH, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {//需要高 属性值为 wrap_content
            Log.d(TAG, "onMeasure: " + widthSize);
            setMeasuredDimension(widthSize, DEFAULT_HEIGHT);
        } else {//match_parent
            setMeasuredDimension(widthSize, heightSize);
        }
        //onMeasure()方法完成后getWidth()和getHeight()就有值了,表示View的实际宽高
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
        } else {
            //剪切宽和高可以通过onDraw方法里的getWidth和getHeight获取自定义的View的实际宽高来得到
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Example: a 400 by 300 view with dx 50 and dy 0 gives a shape from (50,0) to
            // (350,300).
            RectF rectF = new RectF(dx, dy, getWidth() - dx, getHeight() - dy); // 设置个新的长方形
            canvas.drawARGB(0, 0, 0, 0);
            // 第一步 先画路径
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // Drawing into an offscreen layer makes the later SRC_IN bitmap draw combine only with
            // the shape painted here; restoreToCount(layId) then merges the result onto the view.
            int layId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);
            Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The whole bitmap is stretched to the full view size regardless of aspect ratio; dx
            // and dy shrink only the mask.
            Rect rectDst = new Rect(0, 0, getWidth(), getHeight());
            // A positive roundPx overrides all eight per-corner values.
            if (roundPx > 0) {
                canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
            } else {
                float[] radii = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
                //float[] radii ：数组中有 8 个值，4 个角，每个角把它当做 x 轴从中间切分，分成两个角，
                //这两个角构成 4 个 圆角，这 4 个圆角分别对应的值，但是参数的特点是每连续 2 个值表示一个圆角的度，4个圆角刚好对应 8 个值
                mPath.reset();
                // The radii follow Path's order: top-left, top-right, bottom-right, bottom-left.
                // mPath is a reused field that is reset just before this call, so shapes from
                // earlier frames don't pile up.
                mPath.addRoundRect(rectF, radii, Path.Direction.CCW);
                canvas.drawPath(mPath, mPaint);
            }

            // 第二步 画图
            // 最大坑点
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // 画图
            canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);
            // 最大坑点
            mPaint.setXfermode(null);
            // 恢复画布
            canvas.restoreToCount(layId);
        }
    }

    /**
     * Animates dx linearly from start to end over duration milliseconds, redrawing each frame. For
     * example, clipX(0, 100, 500) narrows the shape by 100 px on each side over half a second.
     * Each call starts its own animator.
     */
    public void clipX(int start, int end, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dx = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * Same as clipX, but drives the vertical inset dy.
     */
    public void clipY(int start, int end, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dy = (Integer) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 获取圆角的BitMap
     *
     * @param bitmap 原始图片
     * @return 圆角图片
     */
    private Bitmap getRoundBitmap(@NonNull Bitmap bitmap) {
        //创建一个和原始图片一样大小的位图
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建带有位图的画布
        Canvas canvas = new Canvas(roundBitmap);
        //创建矩形区域
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The mask and the output share the source bitmap's size, so the bitmap is drawn one to
        // one with no scaling.
        RectF rectF = new RectF(rect);
        //开始抗锯齿
        mPaint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // This sets the color on the shared mPaint, so onDraw's mask shape uses this color from
        // then on; SRC_IN depends only on the mask's alpha.
        mPaint.setColor(0xff424242);
        Path path = new Path();
        if (roundPx > 0) {
            canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
            Log.d(TAG, "getRoundBitmap: ");
        } else {
            float[] radii = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
            //float[] radii ：数组中有 8 个值，4 个角，每个角把它当做 x 轴从中间切分，分成两个角，
            //这两个角构成 4 个 圆角，这 4 个圆角分别对应的值，但是参数的特点是每连续 2 个值表示一个圆角的度，4个圆角刚好对应 8 个值
            path.addRoundRect(rectF, radii, Path.Direction.CCW);
            canvas.drawPath(path, mPaint);
        }
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        return roundBitmap;
    }
}
