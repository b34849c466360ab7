/*
 * Shows a two-button dialog whose texts and result depend on type. With type 0 it asks whether to
 * clear browsing traces before leaving and posts a ClearHistoryEvent. With any other type it
 * reports a page load error, offers retry or exit, and posts a LoadMoreEvent. The event's flag is
 * true for the clear_history button and false for the no_clear_history button, and the dialog
 * dismisses itself after posting. Texts and listeners are set once in the constructor, so type
 * cannot be changed afterwards.
 */
package com.belvaren.bjchangping.module.zhengwu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.event.ClearHistoryEvent;
import com.belvaren.bjchangping.model.event.LoadMoreEvent;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class ClearHistoryDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private View view;
    private TextView tv_clear;
    private TextView tv_no_clear;
    private TextView tv_message;
    private SPUtil spu;
    private int type;
    /**
     * The context is cast to Activity, so any other kind of Context throws ClassCastException
     * here. type must be stored before init runs because init reads it.
     */
    public ClearHistoryDialog(@NonNull Context context, @StyleRes int themeResId, int type) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.type=type;
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        // The width is only logged and is not used to size this dialog.
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);

        view = LayoutInflater.from(activity).inflate(R.layout.dialog_clear_cache, null);
        tv_clear=(TextView)view.findViewById(R.id.clear_history) ;
        tv_no_clear=(TextView)view.findViewById(R.id.no_clear_history) ;
        tv_message=(TextView)view.findViewById(R.id.tv_message) ;
        setContentView(view);
        tv_clear.setOnClickListener(this);
        tv_no_clear.setOnClickListener(this);
        // Any type other than 0 falls into the load-error texts, so type 1 and type 5 behave the
        // same.
        if(type==0){
            tv_message.setText("您将要退出本页面，是否清除浏览痕迹?");
            tv_clear.setText("清除");
            tv_no_clear.setText("不清除");
        }else {
            tv_message.setText("网页加载出错,请检查您的网络是否可用");
            tv_clear.setText("点击重试");
            tv_no_clear.setText("退出");
        }

    }

    @Override
    public void onClick(View v) {
        // Both events are created on every click, but only one is posted, chosen by type.
        ClearHistoryEvent event=new ClearHistoryEvent();
        LoadMoreEvent loadErrorEvent=new LoadMoreEvent();
        switch (v.getId()){
            case R.id.clear_history:
                if(type==0){
                    event.setClearHistory(true);
                    EventBus.getDefault().post(event);
                    dismiss();
                }else {
                    loadErrorEvent.setLoadError(true);
                    EventBus.getDefault().post(loadErrorEvent);
                    dismiss();
                }
                break;
            case R.id.no_clear_history:
                if(type==0){
                    event.setClearHistory(false);
                    EventBus.getDefault().post(event);
                    dismiss();
                }else {
                    loadErrorEvent.setLoadError(false);
                    EventBus.getDefault().post(loadErrorEvent);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Only delegates to Dialog.dismiss and adds no behaviour.
     */
    @Override
    public void dismiss() {
        super.dismiss();

    }
}
