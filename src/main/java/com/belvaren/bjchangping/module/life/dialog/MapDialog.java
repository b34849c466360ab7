/*
 * Bottom-end dialog with two map choices and a cancel option. init inflates dialog_map, wires all
 * three text views to onClick and sets the window width to the display width read from
 * WindowManager. A map choice checks whether the matching app is installed; if it is, an action
 * string is set on an intent, and if not, a toast is shown. A map choice always closes the dialog.
 * Every click, cancel included, ends by broadcasting the intent through the stored context.
 */
package com.belvaren.bjchangping.module.life.dialog;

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
import com.belvaren.bjchangping.utils.IsHaveMapUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.TUtils;

public class MapDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private View view;
    TextView cancel;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    private int type ;
    private SPUtil spu ;

    /**
     * This constructor leaves layout setup to onCreate, which calls init when the dialog is
     * created.
     */
    public MapDialog(Context context) {
        super(context);
        this.context = context;
        spu = SPUtil.getInstance();
    }

    /**
     * Builds the content right away through init, so the views exist before show() is called.
     */
    public MapDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        spu = SPUtil.getInstance();
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void  init(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, logged and then used as the window width below.
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);
        view = LayoutInflater.from(context).inflate( R.layout.dialog_map, null);
        setContentView(view);
        tv_1 = (TextView) view.findViewById( R.id.tv_1);
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        cancel = (TextView) view.findViewById( R.id.cancel);
        tv_1.setOnClickListener( this);
        tv_2.setOnClickListener( this);
        cancel.setOnClickListener(this );

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the bottom and end edges; together with lp.width set to the full
        // display width, the dialog spans the screen across.
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
        lp.width = width ; // 宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Starts with no action; only a branch whose app check passes sets one before the
        // broadcast at the end.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_1:
                if(IsHaveMapUtils.haveGaodeMap()){
                    intent.setAction("com.autonavi.minimap");
                }else {
                    // When the app is missing, only the toast appears and the intent keeps no
                    // action.
                    TUtils.toast("您为安装高德地图，请使用其他地图");
                }
                dismiss();
                break;
            case R.id.tv_2:
                if (IsHaveMapUtils.haveBaiduMap()){
                    intent.setAction("com.baidu.BaiduMap");

                }else {
                    TUtils.toast("您为安装百度地图，请使用其他地图");
                }
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, so the broadcast goes out through the stored context even after
        // dismiss() has closed the dialog.
        context.sendBroadcast(intent);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
