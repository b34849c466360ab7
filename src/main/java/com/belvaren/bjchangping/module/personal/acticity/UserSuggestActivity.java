/*
 * A feedback screen where the user enters contact details and feedback text, then taps the
 * toolbar's "send" text. commit rejects blank input and otherwise shows a progress dialog and
 * calls suggest. suggest posts the data through the HTTP service off the main thread. Both the
 * success path and the error path close the dialog on the main thread.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.usercenter.EmptyEntity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserSuggestActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;

    @BindView(R.id.email_user_suggest)
    EditText email_user_suggest;
    @BindView(R.id.content_user_suggest)
    EditText content_user_suggest;


    @Override
    public int setMyContentView() {
        return R.layout.activity_user_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("用户反馈");

        content_user_suggest.setHint("请填写反馈信息");
        // The right-hand toolbar text becomes the send button; the binding routes its clicks to
        // commit.
        tv_right_toolbar.setVisibility(View.VISIBLE);
        tv_right_toolbar.setText("发送");
    }

    @OnClick(R.id.tv_right_toolbar)
    public void commit(View v) {
        // Because both values are trimmed, input made only of spaces counts as empty.
        String s_email = email_user_suggest.getText().toString().trim();
        String s_content = content_user_suggest.getText().toString().trim();
        // Content is checked before contact. If both are blank, only the "enter feedback content"
        // prompt appears.
        if (s_content != null && !"".equals(s_content)) {
            if (s_email != null && !"".equals(s_email)) {
                // The dialog opens before the request starts, and each callback in suggest
                // dismisses it.
                showDialog();
                suggest(s_email, s_content);
            } else {
                TUtils.toast("亲输入联系方式");
            }
        } else {
            TUtils.toast("请输入反馈内容");
        }


    }

    private void suggest(String email, String content) {
        // siteid is fixed at "1". "Email" carries whatever non-blank contact text was typed;
        // nothing checks its format.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("Email", email);
        map.put("content", content);

        // The request runs on the io scheduler, and the results are delivered on the main thread,
        // where the toast and dialog calls need to run.
        Factory.provideHttpService().userSuggest(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity emptyEntity) {
                        LogUtils.e("call: " + emptyEntity.code);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        disMissDialog();
                        // Whatever code the server returns, its msg is shown as the toast.
                        TUtils.toast(emptyEntity.msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the message is only logged. The dialog closes, but the user
                        // gets no toast.
                        disMissDialog();
                        LogUtils.e("call: " + throwable.getMessage());
                    }
                });
    }
}
