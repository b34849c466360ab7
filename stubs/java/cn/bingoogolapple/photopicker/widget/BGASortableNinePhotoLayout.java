/*
 * Stand-in for BGA PhotoPicker 1.2's BGASortableNinePhotoLayout (cn.bingoogolapple.photopicker):
 * no registry serves that library. Own code, written from the app's calls (MyNewWzFragment and its
 * checked-in ViewBinding): a view that shows the picked photos three to a row, each with a delete
 * badge, plus an add tile while fewer than the maximum (9) are shown; taps go to the Delegate.
 * Reordering by dragging is not offered, so onNinePhotoItemExchanged is never fired.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.ThumbnailLoader;

public class BGASortableNinePhotoLayout extends LinearLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int COLUMNS = 3;

    private final ArrayList<String> mData = new ArrayList<>();
    /**
     * In this stub the limit stays at 9, since nothing here changes it; the library lets callers
     * set it with setMaxItemCount.
     */
    private int mMaxItemCount = 9;
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** 设置图片路径集合；null 表示清空 */
    public void setData(ArrayList<String> photos) {
        ArrayList<String> copy = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        mData.clear();
        for (String photo : copy) {
            if (mData.size() < mMaxItemCount) {
                mData.add(photo);
            }
        }
        rebuild();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            rebuild();
        }
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public int getItemCount() {
        return mData.size();
    }

    /** 按 3 列重建格子：图片格 + （未满时）添加格，末行用空位补齐宽度 */
    private void rebuild() {
        removeAllViews();
        int tiles = mData.size() + (mData.size() < mMaxItemCount ? 1 : 0);
        LinearLayout row = null;
        for (int i = 0; i < tiles; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View tile = i < mData.size() ? photoTile(i) : addTile();
            row.addView(tile, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (row != null) {
            for (int i = tiles % COLUMNS; i != 0 && i < COLUMNS; i++) {
                row.addView(new SquareFrame(getContext()), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private View photoTile(final int position) {
        final String path = mData.get(position);
        final SquareFrame tile = new SquareFrame(getContext());
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ThumbnailLoader.display(iv, path, dp(120));
        tile.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, path, mData);
                }
            }
        });
        // Every photo tile gets this delete badge, and the add tile shows whenever fewer than the
        // limit are shown; the library can hide both through setEditable and setPlusEnable.
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#99000000"));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, path, mData);
                }
            }
        });
        tile.addView(delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
        return tile;
    }

    private View addTile() {
        SquareFrame tile = new SquareFrame(getContext());
        TextView plus = new TextView(getContext());
        plus.setText("+");
        plus.setGravity(Gravity.CENTER);
        plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        plus.setTextColor(Color.GRAY);
        plus.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        tile.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                }
            }
        });
        return tile;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 宽高相等的格子 */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
            setPadding(pad, pad, pad, pad);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
