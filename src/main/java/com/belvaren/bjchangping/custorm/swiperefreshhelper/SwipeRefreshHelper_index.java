/*
 * Supplies the head and foot views for a pull-to-refresh container through the SwipeController
 * callbacks, using load_progress_index as the head and load_progress as the foot. The constructor
 * inflates both once and keeps the head's icon, label and inner head block. The container asks for
 * the views and the over-scroll height and reports swipe states, which onSwipeStatue maps to label
 * text. setTitle lets a caller reset the label and stop the icon animation.
 */
package com.belvaren.bjchangping.custorm.swiperefreshhelper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.powyin.scroll.widget.SwipeController;

public class SwipeRefreshHelper_index implements SwipeController {
    private Context mContext;
    private View headView;
    public final AnimationDrawable animationDrawable;
    private View overHead;
    private View footView;
    private TextView textInfo;
    private ImageView loadingImage;
    private TextView loadProgressBar;
    private ProgressBar statusPre;
    private TextView textLoad;

    /**
     * The cast requires the icon's background in load_progress_index to be an AnimationDrawable;
     * the public field lets outside code start the animation, while setTitle only stops it.
     */
    public SwipeRefreshHelper_index(Context context)
    {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        headView = inflater.inflate(R.layout.load_progress_index, null);//加载布局
        loadingImage = (ImageView)headView.findViewById(R.id.loadingImageView);//加载图标
        animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        textInfo =  (TextView)headView.findViewById(R.id.text_info);
        overHead = headView.findViewById(R.id.head);

        footView = inflater.inflate(R.layout.load_progress, null);
    }

    /**
     * A false argument does nothing; true restores the pull-down prompt and stops the icon
     * animation.
     */
    public void setTitle(boolean isRefreshSuccess){
        if(isRefreshSuccess)
        {
            textInfo.setText("下拉可以刷新");
            animationDrawable.stop();
        }

    }

    @Override
    public View getSwipeHead() {
        return headView;
    }

    @Override
    public View getSwipeFoot() {
        return footView;
    }

    /**
     * Reads the measured height of the inner head block, which is 0 until that view has been laid
     * out.
     */
    @Override
    public int getOverScrollHei() {
        return overHead.getHeight();
    }

    /**
     * Statuses other than the three below leave the view untouched; each text check avoids setting
     * an identical label again on repeated callbacks.
     */
    @Override
    public void onSwipeStatue(SwipeStatus status, int visibleHei, int wholeHei) {
        switch(status) {
            // Unlike the loading state, passing the threshold keeps the pull-down prompt, so the
            // refreshing label appears only once SWIPE_HEAD_LOADING arrives.
            case SWIPE_HEAD_OVER: {
                loadingImage.setVisibility(View.VISIBLE);//图标可见

                if(!textInfo.getText().toString().equals("下拉可以刷新"))
                    textInfo.setText("下拉可以刷新");
            }
            break;
            case SWIPE_HEAD_LOADING: {
                loadingImage.setVisibility(View.VISIBLE);
                if(!textInfo.getText().toString().equals("正在刷新数据中..."))
                    textInfo.setText("正在刷新数据中...");
            }
            break;
            // The label returns to the pull-down prompt while the icon stays visible; its
            // animation is stopped only through setTitle.
            case SWIPE_HEAD_COMPLETE_OK:
            {
                loadingImage.setVisibility(View.VISIBLE);//图标可见
                if(!textInfo.getText().toString().equals("下拉可以刷新"))
                    textInfo.setText("下拉可以刷新");

            }
            break;
        }
    }



}
