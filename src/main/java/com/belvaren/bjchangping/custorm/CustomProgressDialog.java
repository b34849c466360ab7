/*
 * Builds a centred loading dialog with the progressDialog style and the load_progress layout. The
 * loading image's frame animation runs only while the dialog window has focus.
 */
package com.belvaren.bjchangping.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;

/**
 * 居中的加载对话框（load_progress），图片播放帧动画。与 CustomProgressInDexDialog 同一写法。
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context, boolean isCancle) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.progressDialog);
        // No parent is passed, so the layout root's own layout params are dropped and the dialog
        // window sizes the view.
        View view = LayoutInflater.from(context).inflate(R.layout.load_progress, null);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // 与 CustomProgressInDexDialog 相同：isCancle 为 true 时点外部不取消。
        if (isCancle) {
            // When isCancle is false, the dialog keeps Dialog's default outside-touch behaviour.
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // AnimationDrawable 要挂到窗口上才能播放，所以在这里启动。
        ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
        // The layout's loadingImageView must have an AnimationDrawable background, or this cast
        // fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (hasFocus) {
            animationDrawable.start();
        } else {
            // Stopping on focus loss halts the animation while another window is on top.
            animationDrawable.stop();
        }
    }
}
