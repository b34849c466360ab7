/*
 * Shows a comment input dialog anchored to the bottom at full width. The constructor inflates the
 * layout, wires the send button to onClick and sizes the window; onClick either refuses blank
 * input with a toast or closes the dialog and hands the trimmed text to the listener.
 */
package com.belvaren.bjchangping.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.utils.TUtils;

/**
 * 底部评论输入框（et_reply_laout）：点“发送”把去掉首尾空格的内容交给 InputListener，然后关闭。
 */
public class ReplyDialog extends Dialog implements View.OnClickListener {

    public interface InputListener {
        void inputstr(String string);
    }

    private EditText et_reply;
    /**
     * May be null; onClick then only closes the dialog.
     */
    private InputListener listener;

    public ReplyDialog(Activity context, int themeResId, InputListener listener) {
        super(context, themeResId);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.et_reply_laout, null);
        setContentView(view);
        et_reply = (EditText) view.findViewById(R.id.et_reply);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        // 贴在屏幕底部，宽度占满
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = wm.getDefaultDisplay().getWidth();
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        String msg = et_reply.getText().toString().trim();
        // Input of only spaces trims to empty and is refused, so the listener never receives an
        // empty string, and the dialog stays open for another try.
        if (msg.isEmpty()) {
            TUtils.toast("请输入内容");
            return;
        }
        // The dialog closes first and then the text is handed over; for example, typing "  hi "
        // sends "hi".
        dismiss();
        if (listener != null) {
            listener.inputstr(msg);
        }
    }
}
