/*
 * Lets the user browse subscription categories and the accounts in each, and subscribe to or
 * unsubscribe from those accounts. The category list in recyclerListId is fetched on every resume.
 * Its handler picks the category once and keeps it in currentid, then requests that category's
 * accounts for recyclerList2Id. Tapping a category stores its id and loads its accounts.
 * Subscribing or unsubscribing sends a request and, on success, reloads the accounts of currentid
 * so the rows show the server's new state. Both of these actions send a signed-out user to the
 * login screen instead.
 */
package com.belvaren.bjchangping.module.subscribe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.subscribe.SubscribeListBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListEntity;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.bjchangping.module.subscribe.adapter.SubscribeMoreAdapter;
import com.belvaren.bjchangping.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeMoreActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_list_id)
    RecyclerView recyclerListId;
    @BindView(R.id.recycler_list2_id)
    RecyclerView recyclerList2Id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * adapter holds the categories and marks the chosen row through setPosition; adapter2 holds
     * the accounts of that category.
     */
    private SubscribeMoreAdapter adapter;
    private SubscribeMoreListAdapter adapter2;
    private int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 18;
    private boolean mLoadMoreEndGone = false;
    private boolean isErr = false;
    /**
     * setListData loads accounts only while page is 1. onLoadMoreRequested raises it, and nothing
     * here lowers it.
     */
    private int page = 1;
    /**
     * The account page sent by getSubscribeSecondList. It is reset to 1 when a category is picked
     * and is never advanced, so only the first 15 accounts of a category are requested.
     */
    private int page2 = 1;
    private static final int pageSize = 15;
    /**
     * Id of the category whose accounts are shown. It is used to reload the account list after
     * subscribing or unsubscribing, and when the user returns to this screen.
     */
    private String currentid;

    @Override
    public int setMyContentView() {
        return R.layout.activity_subscribe_more;
    }

    @Override
    public void initView() {
        title_toolbar.setText("订阅更多");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerListId.setLayoutManager(manager);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList2Id.setLayoutManager(manager2);
        initAdapter();
        initAdapter2();
    }

    private void initAdapter() {
        // Starts empty and is filled by setListData. Taps on a row's child views come to
        // onItemChildClick.
        adapter = new SubscribeMoreAdapter(null);
        adapter.setOnItemChildClickListener(this);
        recyclerListId.setAdapter(adapter);
    }

    /**
     * Nothing loads here. The first request comes from onResume, which also runs after the screen
     * is created.
     */
    @Override
    public void initData() {

    }

    /**
     * The category list is requested on every resume, so returning from a detail or login screen
     * fetches it again. setListData replaces the list with each response and reloads the accounts
     * of the category shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSubscribeList();
    }

    private void getSubscribeList() {
        Map<String, String> map = new HashMap<>();
        // Only siteid is sent, so the same category list is requested whatever the user or page.
        map.put("siteid", "1");
        Factory.provideHttpService()
                .subscribeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListEntity>() {
                    @Override
                    public void call(SubscribeListEntity subscribeListEntity) {
                        LogUtils.e("code" + subscribeListEntity.code);
                        setListData(subscribeListEntity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the category rows stay as they are and the footer shows a
                        // failed load.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Replaces the categories of the first list. With pageSize 15, a response of 6 categories ends
     * paging.
     */
    public void setListData(List<SubscribeListBean> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        LogUtils.i("size-->" + adapter.getData().size());
        // on the first page, show the items of the chosen category, the first one until the user
        // picks one
        if(page == 1 && !list.isEmpty()) {
            // currentid survives reloads, so only the first response picks row 0 and marks it. For
            // example, with categories A and B, the first resume selects A and loads A's accounts.
            // The user then taps B and comes back from a detail screen. The new response keeps B
            // and reloads B's accounts. The isEmpty check above keeps get(0) from running on an
            // empty list.
            if (currentid == null) {
                currentid = list.get(0).getId();
                adapter.setPosition(0);
            }
            getSubscribeSecondList(currentid);
        }
        if(list.size() < pageSize) {
            adapter.loadMoreEnd(true);
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The tapped category's bean is read by position. Only a tap on rl_root_id acts.
        SubscribeListBean itemBean = (SubscribeListBean) baseQuickAdapter.getItem(i);
        switch (view.getId()) {
            case R.id.rl_root_id:
                currentid = itemBean.getId();
                adapter.setPosition(i);
                // Paging starts again at the first account page for the new category.
                page2 = 1;
                getSubscribeSecondList(itemBean.getId());
                break;
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // Raises page and fetches the categories again. Once page is above 1, setListData still
        // replaces the category rows but no longer reloads the accounts.
        page++;
        getSubscribeList();
    }

    private void initAdapter2() {
        adapter2 = new SubscribeMoreListAdapter(null);
        // The adapter parameter hides the field of the same name. It is the adapter that raised
        // the event, adapter2, so getItem reads an account bean.
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SubscribeListSecondBean itemBean = (SubscribeListSecondBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.img_remove_subscribe_id:
                        LogUtils.i("取消订阅");
                        // A signed-out user goes to login and no request is sent. When they come
                        // back, onResume fetches the categories again, which reloads the accounts.
                        if(spu.getUser() != null) {
                            removeFocusUser(itemBean.getId());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.img_subscribe_id:
                        if(spu.getUser() != null) {
                            LogUtils.i("订阅");
                            focusUser(itemBean.getId());
                        } else {
                            PageCtrl.start2LoginActivity(activity);
                        }
                        break;
                    case R.id.ll_root_id:
                        // Opening an account's detail screen does not need a signed-in user.
                        PageCtrl.start2SubscribeDetailActivity(activity, itemBean.getId());
                        break;
                }
            }
        });
        recyclerList2Id.setAdapter(adapter2);
    }

    /**
     * Sends uid and accountid. On success it reloads the whole account list for currentid instead
     * of changing a single row. A failure changes nothing on screen.
     */
    private void focusUser(String userid) {
        Map<String, String> map = new HashMap<>();
        if(spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("accountid", userid);
        LogUtils.e("code---" + spu.getUser().getUid() + "--" + userid);
        Factory.provideHttpService()
                .focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        LogUtils.e("code----" + baseEntity.msg);
                        getSubscribeSecondList(currentid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    private void removeFocusUser(String userid) {
        Map<String, String> map = new HashMap<>();
        if(spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }

        // Unsubscribing also sends the device id, which subscribing does not.
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("accountid", userid);
        Factory.provideHttpService()
                .removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        getSubscribeSecondList(currentid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * Requests one page of accounts, page2 of size 15, for the given category. uid is included
     * only when a user is signed in.
     */
    private void getSubscribeSecondList(String typeid) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeid);
        if(spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("Page", page2 + "");
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService()
                .subscribeSecondList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity subscribeListSecondEntity) {
                        setListData2(subscribeListSecondEntity.data);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the account rows stay and the account footer shows a failed
                        // load.
                        adapter2.loadMoreFail();
                    }
                });

    }

    public void setListData2(List<SubscribeListSecondBean> list) {
        // Each response replaces every account row. There is no append path, which fits page2
        // staying at 1.
        adapter2.setNewData(list);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the three bound views in this activity's window.
        ButterKnife.bind(this);
    }

}
