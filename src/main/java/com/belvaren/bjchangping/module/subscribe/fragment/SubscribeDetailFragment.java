/*
 * Shows one subscription entry's description text above a server-loaded list of related entries,
 * and lets the user subscribe to, unsubscribe from or open any of them. The host pushes data in
 * through refresh, which sets the text, requests the list for the entry's typeid, and stores
 * typeid and id in classid and currentid. After a successful subscribe or unsubscribe call, the
 * list is requested again with classid, so the icons follow the server state. The "did" argument
 * is read in initView and used to drop that entry from each loaded list. initView must run before
 * refresh, because refresh and the network callbacks use the adapter it creates.
 */
package com.belvaren.bjchangping.module.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.subscribe.FocusUserDetailBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondBean;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.bjchangping.module.subscribe.RefreshSubScribeListListener;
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

public class SubscribeDetailFragment extends BaseFragment implements RefreshSubScribeListListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_describe_id)
    TextView    tvDescribeId;
    @BindView(R.id.rv_list_id)
    RecyclerView rvListId;
    Unbinder unbinder;


    private SubscribeMoreListAdapter adapter;
    /**
     * classid and currentid start as "1" and are replaced on each refresh, so a subscribe or
     * unsubscribe reload before any refresh asks for typeid "1".
     */
    private  String classid= "1";
    private   String  currentid ="1";

    /**
     * Puts did into the arguments Bundle, so it survives re-creation of the fragment; initView
     * reads it back under the same "did" key.
     */
    public static SubscribeDetailFragment getIntance(String did) {
        Bundle bundle = new Bundle();
        bundle.putString("did",did);
        SubscribeDetailFragment fragment = new SubscribeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_detail;
    }

    private String did;
    /**
     * Nothing here changes page or pageSize, so every list request asks for page 1 with 15 rows.
     */
    private int page = 1;
    private int pageSize = 15;

    @Override
    public void initView() {
        did = getArguments().getString("did");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListId.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; setListData2 later replaces its whole content with
        // setNewData.
        adapter = new SubscribeMoreListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        rvListId.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refresh(FocusUserDetailBean info) {
        tvDescribeId.setText(info.getName());
        getWriterList(info.getTypeid(), null);
        classid=   info.getTypeid();
        currentid = info.getId();

    }

    /**
     * The query holds typeid, the user's uid only while someone is logged in, and the fixed paging
     * values. The call runs on the io scheduler and delivers on the main thread, so the adapter
     * can be updated directly. On an error, the adapter's load-more footer shows a failure.
     */
    private void getWriterList(String typeid, String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeid);
        if ( spu.getUser()!=null){
            map.put("uid",  spu.getUser().getUid());
        }
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");
        Factory.provideHttpService()
                .subscribeSecondList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity entity) {
                        // The current did is filtered out before display.
                        setListData2(entity.data, did);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        adapter.loadMoreFail();
                    }
                });
    }


    /**
     * Drops every entry whose id equals the given id, then makes the list the adapter's new data
     * set. equals is called on each entry's id, so each id must be non-null.
     */
    public void setListData2(List<SubscribeListSecondBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                list.remove(i);
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up from the clicked position before the switch. The two icons send
        // subscribe or unsubscribe requests, the row root opens that item's detail screen, and any
        // other view id does nothing.
        SubscribeListSecondBean infoBean = (SubscribeListSecondBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.img_remove_subscribe_id:
                LogUtils.i("取消订阅");
              removeFocusUser(  infoBean.getId());
                break;
            case R.id.img_subscribe_id:
                LogUtils.i("订阅");
                focusUser(infoBean.getId());
                break;
            case R.id.ll_root_id:
                PageCtrl.start2SubscribeDetailActivity(activity,infoBean.getId());
                break;
        }
    }

    /**
     * 关注用户
     */
    private void focusUser(String uid) {
        // Sends the logged-in user's uid if there is one, this device's identifier and the target
        // id as focusid. On success, the list is reloaded with the stored classid, and failures
        // are ignored.
        Map<String, String> map = new HashMap<>();
        if ( spu.getUser()!=null){
            map.put("uid",  spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid );
        Factory.provideHttpService()
                .focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                       getWriterList(classid,currentid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
    /**
     * 取消 关注用户
     */
    private void removeFocusUser(String uid) {
        // Takes the same parameters and follows the same reload path as focusUser, but calls
        // removeFocusUser on the service.
        Map<String, String> map = new HashMap<>();
        if ( spu.getUser()!=null){
            map.put("uid",  spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid  );
        Factory.provideHttpService()
                .removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        getWriterList(classid,currentid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


}
