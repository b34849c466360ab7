/*
 * Loads one activity by the "id" intent extra and fills the detail views. initData sets a fixed
 * toolbar title and calls getDetial. getDetial requests the detail on the io scheduler and handles
 * the response on the main thread. A code of "200" hands the data to show, which overwrites the
 * toolbar title with the returned name. Any other code shows the server's message as a toast, and
 * request errors are only logged. The response is read as a StoreDetialEntity, so the fields are
 * the store-shaped name, label, class, address, telephone, description and picture.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.life.StoreDetialBean;
import com.belvaren.bjchangping.model.life.StoreDetialEntity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 活动详情：按 "id" 取活动，显示图片、名称、标签、类别、地址、电话和介绍。
 */
public class ACtivitiesDetialActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    public int setMyContentView() {
        return R.layout.activity_activities_detial;
    }

    @Override
    public void initData() {
        super.initData();
        // This fixed title stays only until a successful response replaces it with the returned
        // name.
        title_toolbar.setText("活动详情");
        getDetial(getIntent().getStringExtra("id"));
    }

    private void getDetial(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The observeOn switch is required because show touches views, and that must happen on the
        // main thread.
        Factory.provideHttpService().getActivitiesDetial(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StoreDetialEntity>() {
                    @Override
                    public void call(StoreDetialEntity entity) {
                        LogUtils.i("code--" + entity.code);
                        // Putting the literal first means a null code simply falls into the toast
                        // branch instead of throwing.
                        if ("200".equals(entity.code)) {
                            show(entity.data);
                        } else {
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error nothing is shown to the user; the views keep their layout
                        // defaults.
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

    private void show(StoreDetialBean bean) {
        title_toolbar.setText(bean.getStore_name());
        tv_name.setText(bean.getStore_name());
        tv_tag.setText(bean.getStore_label());
        tv_type.setText(bean.getClass_name());
        tv_area.setText("地址：" + bean.getAddress());
        tv_phone.setText("电话：" + bean.getTelephone());
        tv_desc.setText(bean.getDescription());
        // Glide is tied to the activity, so the load follows its lifecycle; default_bg shows until
        // the picture arrives.
        Glide.with(activity).load(bean.getStore_pic())
                .placeholder(R.drawable.default_bg)
                .into(iv_image);
    }
}
