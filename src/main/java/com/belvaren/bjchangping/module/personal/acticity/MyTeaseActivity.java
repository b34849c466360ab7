/*
 * Lists the comments the current user has posted. onCreate sets up a MessageAdapter with
 * setShowReply(false), a divider and a refresh header. It then creates a PageListLoader that
 * fetches pages from the my_comm endpoint and takes over refresh, paging and the empty hint.
 * Tapping a comment's title opens the item it was posted on.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.usercenter.ComEntity;
import com.belvaren.bjchangping.model.usercenter.MessageBean;
import com.belvaren.bjchangping.module.personal.adapter.MessageAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * 我的吐槽：自己发过的评论，分页，下拉刷新、上拉加载；点被评论的内容打开它。
 */
public class MyTeaseActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.ptrlistview_activity_collection)
    RecyclerView ptrlistview;
    @BindView(R.id.tv_empty_collection_activity)
    TextView tv_empty_collection_activity;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipe_layout;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private MessageAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("我的吐槽");
        adapter = new MessageAdapter(new ArrayList<MessageBean>(), activity);
        adapter.setShowReply(false);
        ptrlistview.setLayoutManager(new LinearLayoutManager(activity));
        // The divider thickness comes from the x2 dimension and is cut to whole pixels by the
        // cast.
        int height = (int) getResources().getDimension(R.dimen.x2);
        ptrlistview.addItemDecoration(new RecycleViewDivider(activity,
                LinearLayoutManager.HORIZONTAL, height, getResources().getColor(R.color.color_e8e8e8)));
        ptrlistview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        swipe_layout.setRefreshHeader(new ClassHeader_other(this));
        // The loader is not stored. Its constructor registers it as the refresh and load-more
        // listener and starts the first load, so nothing here needs to reach it later.
        new PageListLoader<>(swipe_layout, ptrlistview, adapter, tv_empty_collection_activity,
                new PageListLoader.PageRequest<MessageBean>() {
                    @Override
                    public Observable<ComEntity> page(Map<String, String> map) {
                        return Factory.provideHttpService().my_comm(ParamUtils.getRequestParam(map));
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean bean = (MessageBean) adapter.getItem(position);
        // Clicks on other child views, and comments without replyto data, are ignored.
        if (view.getId() == R.id.tv_title && bean.getReplyto() != null) {
            // 被评论的内容只带回nid、标题、类型和图片
            NewsBean nb = new NewsBean();
            nb.setNid(bean.getReplyto().getNid());
            nb.setTitle(bean.getReplyto().getTitle());
            nb.setRtype(bean.getReplyto().getRtype());
            // rvalue is filled with the same nid, because pushActivity takes rvalue as its last
            // argument.
            nb.setRvalue(bean.getReplyto().getNid());
            nb.setImgs(bean.getReplyto().getImgs());
            // The tid is passed as an empty string, and "comment" is the source label.
            MyActivitymanager.pushActivity(activity, nb, "", "comment", nb.getRvalue());
        }
    }
}
