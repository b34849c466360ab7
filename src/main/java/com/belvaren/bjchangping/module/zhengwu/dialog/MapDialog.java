/*
 * Shows a dialog with two choices and a cancel button, anchored at the bottom end of the screen at
 * full display width. With type 0 the choices set whether images load on non-Wi-Fi networks; with
 * any other type they set the playback reminder. Choices are stored through SPUtil, and every
 * click, including cancel, sends a broadcast from the owning activity. Every dismissal posts a
 * ChangeVideoStartEvent with videoChange set to true. The three-argument constructor builds the
 * view in init, and onCreate calls init again when the dialog is first shown.
 */
package com.belvaren.bjchangping.module.zhengwu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.event.ChangeVideoStartEvent;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class MapDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private View view;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)TextView tv_2;
    @BindView(R.id.tv_3)TextView tv_3;
    @BindView(R.id.tv_title)TextView tv_title;
    TextView cancel;
    private SPUtil spu;
    private int type;

    /**
     * type keeps its default of 0 here, so the image-loading texts appear, and the view is built
     * only in onCreate.
     */
    public MapDialog(Context context) {
        super(context);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
    }

    public MapDialog(Context context, int theme,int type) {
        super(context, theme);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type=type;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the three-argument constructor this is the second init call. It inflates
        // dialog_wifi again and replaces the content view, the field references and the listeners.
        init();
    }

    private void init() {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);

        view = LayoutInflater.from(activity).inflate(R.layout.dialog_wifi, null);

        setContentView(view);
        tv_1=(TextView)view.findViewById(R.id.tv_1) ;
        tv_2=(TextView)view.findViewById(R.id.tv_2) ;
        tv_title=(TextView)view.findViewById(R.id.wifi_title) ;
        cancel=(TextView) view.findViewById(R.id.cancel);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);

        cancel.setOnClickListener(this);

        // The window is anchored at END|BOTTOM and its width is set to the full display width
        // measured above.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);// 设置对话框位置
        lp.width = width;
        dialogWindow.setAttributes(lp);

        if(type==0){
            tv_title.setText("非Wifi网络流量");
            tv_1.setText("最佳效果(下载大图)");
            tv_2.setText("极省流量(不下载图)");
        }else {
            tv_title.setText("非Wifi网络播放提醒");
            tv_1.setText("每次提醒");
            tv_2.setText("提醒一次");
        }

    }

    @Override
    public void onClick(View view) {
        // The action is set only for type 0 choices. After cancel or a type 1 choice, an Intent
        // with no action is still broadcast at the end.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_1:
                // With type 1, tv_1 stores wifi "1" and sets the notify flag to true, while tv_2
                // stores "0" and leaves the flag unchanged. With type 0, tv_1 stores showImage "0"
                // with SHOW.IMAGEVIEW and tv_2 stores "1" with UNSHOW.IMAGEVIEW.
                if(type==1){
                    spu.setWifi("1");
                    spu.setIsNeedNotity(true);
                }else {
                    spu.setShowImage("0");
                    intent.setAction("SHOW.IMAGEVIEW");
                }
                dismiss();
                break;
            case R.id.tv_2:
                if(type==1){
                    spu.setWifi("0");
                }else {
                    spu.setShowImage("1");
                    intent.setAction("UNSHOW.IMAGEVIEW");
                }
                dismiss();
                break;
        }
        // This runs after dismiss, so the ChangeVideoStartEvent is posted before the broadcast
        // goes out.
        activity.sendBroadcast(intent);
    }

    /**
     * Any dismissal, whether from a button or from outside this class, posts the event.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ChangeVideoStartEvent event=new ChangeVideoStartEvent();
        event.setVideoChange(true);
        EventBus.getDefault().post(event);
    }
}
