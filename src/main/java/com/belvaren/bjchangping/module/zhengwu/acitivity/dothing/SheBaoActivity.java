/*
 * Loads the current social-security queue figures and shows them. initData sends one request with
 * a fixed site id through the HTTP service and receives the entity on the main thread. On code
 * "200" it fills the total, remaining and reservation-time views; any other code shows the message
 * as a toast. The reservation button only shows a toast.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;
import com.belvaren.bjchangping.model.zhengwu.dothing.SBQHEntity;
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

public class SheBaoActivity extends MToolBarActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_shebao)
    TextView tv_shebao;
    @BindView(R.id.et_total_shebao)
    TextView tv_total;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("社保取号");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_she_bao;
    }

    @OnClick(R.id.ll_back)
    public void goBack(View view) {
        activity.finish();
    }

    @Override
    public void initData() {
        super.initData();
        // The site id is the only field, and ParamUtils wraps the map before it is sent.
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        // The call runs on the io scheduler, and the result is moved to the main thread before the
        // subscriber touches views. onBackpressureBuffer queues items instead of dropping them.
        Factory.provideHttpService().shebaoquhao(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io()).filter(new Func1<SBQHEntity, Boolean>() {
            // The filter returns true for every entity, so nothing is dropped.
            @Override
            public Boolean call(SBQHEntity entity) {
                //TODO 这里可以过滤相应信息
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SBQHEntity>() {
                               @Override
                               public void call(final SBQHEntity entity) {
                                   LogUtils.e("code--" + entity.code);
                                   // The code is compared as a string with the literal first, so a
                                   // null code falls to the else branch.
                                   if ("200".equals(entity.code)) {
                                       tv_total.setText(entity.data.getTotalnum());
                                       tv_shebao.setText(entity.data.getSurplusnum());
                                       SpannableStringBuilder builder = new SpannableStringBuilder("预约时间为每日" + entity.data.getTime() + ",请在规定的时间内领取预约号码.");
                                       // Index where the time text ends. The fixed prefix before
                                       // it is 7 characters, so a time of length 11 gives 18, and
                                       // the second span runs from 18 to the end.
                                       int endlenth = 7 + entity.data.getTime().length();
                                       // Only the prefix and the trailing sentence get the grey
                                       // colour; the time between them keeps the view's own
                                       // colour.
                                       builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                       builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), endlenth, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                       tv_time.setText(builder);
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the views keep their layout defaults.
                        LogUtils.i("throwable--" + throwable.getMessage());

                    }
                });
    }

    /**
     * Bound by a numeric id. It shows a toast and sends no request.
     */
    @OnClick(2131296411)
    public void YuYue(View view) {
        //点击预约
        TUtils.toast("预约成功");

    }
}
