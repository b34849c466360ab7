/*
 * Stand-in for com.yanzhenjie:loading's LoadingDialog: no registry serves that helper library,
 * which the served Album 2.0.2 tasks (MediaReadTask, ThumbnailBuildTask, PathConvertTask) create
 * with new LoadingDialog(Context) and use as an android.app.Dialog (show, isShowing, dismiss).
 * Own code: a small dialog with a spinner and a message.
 */
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setPadding(pad, 0, 0, 0);
        message.setTextColor(Color.DKGRAY);
        message.setText("请稍候…");
        layout.addView(message);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
