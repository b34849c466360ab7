/*
 * Shows the user's level page: a list of credit rules, a progress bar toward the next level, the
 * current level and an avatar. init sets up the adapter and calls initList, which fetches data for
 * the uid passed in the intent. On a "200" reply it fills the views and also writes the level into
 * the stored user record. Any other code shows the server's message, and a failed request is only
 * logged.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.CircleImageView;
import com.belvaren.bjchangping.custorm.seekbar.UiSeeKBar;
import com.belvaren.bjchangping.model.usercenter.LevelBean;
import com.belvaren.bjchangping.model.usercenter.LevelEntity;
import com.belvaren.bjchangping.module.personal.adapter.LevelAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LevelActivity extends ToolBarActivity {
    @BindView(R.id.recycler_level)
    RecyclerView recyclerView;
    @BindView(R.id.seekbar_lv)
    UiSeeKBar seekbar_lv;
    @BindView(R.id.tv_need)
    TextView tv_need;
    @BindView(R.id.tv_now_lv)
    TextView tv_now_lv;
    @BindView(R.id.mylevel_activity_level)
    TextView mylevel_activity_level;
    @BindView(R.id.iv_activity_level)
    CircleImageView iv_activity_level;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * The adapter and list are created in init, so any code that uses them must run after it.
     */
    LevelAdapter adapter;
    List<LevelBean.CreditruleEntity> list;

    @Override
    public int setMyContentView() {
        return R.layout.activity_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before the title is set; the network reply is delivered on the main thread
        // later, so the views it fills are already bound.
        init();
        title_toolbar.setText("我的等级");
    }

    private void init() {
        list = new ArrayList<>();
        adapter = new LevelAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initList();
    }

    private void initList() {
        // The uid comes from the intent extra "uid", not from the stored user.
        String uid = getIntent().getStringExtra("uid");
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<LevelEntity, Boolean>() {
                    @Override
                    public Boolean call(LevelEntity levelEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LevelEntity>() {
            @Override
            public void call(LevelEntity levelEntity) {
                LogUtils.e("code--" + levelEntity.code);
                if ("200".equals(levelEntity.code)) {

                    // Rules are appended to the field list, and that same list is then handed to
                    // setListData.
                    list.addAll(levelEntity.data.getCreditrule());
                    setListData(list);
                    adapter.notifyDataSetChanged();
                    // Both values arrive as strings and are parsed to ints.
                    int now = Integer.parseInt(levelEntity.data.getUserinfo().getExp1());
                    int need = Integer.parseInt(levelEntity.data.getUserinfo().getNeedscore());
                    // progress toward the next level, in percent
                    int press = (now * 100) / (now + need);
                    LogUtils.e("code--" + press);
                    seekbar_lv.setProgress(press);
                    seekbar_lv.setNumText(now + "");
                    tv_need.setText("升级还需 " + levelEntity.data.getUserinfo().getNeedscore() + "积分");
                    tv_now_lv.setText("Lv" + levelEntity.data.getUserinfo().getLevel());
                    mylevel_activity_level.setText("当前等级：Lv" + levelEntity.data.getUserinfo().getLevel());
                    Glide.with(activity).load(levelEntity.data.getUserinfo().getAvatar_path()).into(iv_activity_level);
                    // Stores the level on the user object held by spu, formatted as "Lv" followed
                    // by the level.
                    spu.getUser().setUlevel("Lv" + levelEntity.data.getUserinfo().getLevel());
                } else {
                    TUtils.toast(levelEntity.msg);
                }
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtils.e("throwable------" + throwable.getMessage());
            }

        });

    }

    /**
     * Replaces the adapter's rows with the given list and redraws.
     */
    public void setListData(List<LevelBean.CreditruleEntity> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

}
