/*
 * Builds a dialog from dialog_qiandao with the given theme. It closes on a tap anywhere on its
 * content view or on a touch outside it.
 */
package com.belvaren.bjchangping.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.belvaren.bjchangping.R;

/**
 * 签到成功的提示：金币图和一行字，点一下关闭。
 */
public class QianDaoDialog extends Dialog {

    public QianDaoDialog(Activity activity, int theme) {
        super(activity, theme);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_qiandao, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
