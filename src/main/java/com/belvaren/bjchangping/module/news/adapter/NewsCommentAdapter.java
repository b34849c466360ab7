/*
 * Binds each comment-thread row to a nested RecyclerView of that thread's comments. A new inner
 * adapter is made on every bind; it adds like handling to each comment and opens a reply dialog
 * for a tapped comment. The row's own reply button hands off to the outer adapter's item-child
 * listener, using a header-free position. All three actions send anonymous users to login first.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.CommBean;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.List;

/**
 * 评论列表：每行是一个评论楼（CommBean），楼里的评论（children，楼主在前）交给内嵌的
 * NewsCommentRvAdapter 显示。行内“回复”走外层的 child click（回复整楼），
 * 点某条评论的内容回复那一条，点赞调用 NewsCommentRvAdapter.Priase。
 */
public class NewsCommentAdapter extends BaseQuickAdapter<CommBean, BaseViewHolder> {

    private String nid;
    private String newstype;
    private Activity activity;
    /**
     * The user is read at click time, so a login that happens after binding takes effect without
     * rebinding.
     */
    private SPUtil spu = SPUtil.getInstance();

    public NewsCommentAdapter(List<CommBean> data, String nid, String newstype, Activity activity) {
        super(R.layout.item_news_comment, data);
        this.nid = nid;
        this.newstype = newstype;
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommBean item) {
        RecyclerView rv = helper.getView(R.id.rv_children_comm);
        // The layout manager is set once per recycled row view. Nested scrolling is turned off so
        // the inner list moves with the outer one.
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setNestedScrollingEnabled(false);
        }
        // Each bind creates a fresh inner adapter from this thread's children, so nothing carries
        // over from the thread this row showed before.
        final NewsCommentRvAdapter childAdapter = new NewsCommentRvAdapter(item.getChildren(), nid, newstype, activity) {
            @Override
            protected void convert(BaseViewHolder childHelper, final CommBean.ChildrenEntity child) {
                super.convert(childHelper, child);
                // The like label and icon of this exact comment are captured so Priase can update
                // them in place.
                final TextView tv = childHelper.getView(R.id.tv_dianzan_comm);
                final ImageView iv = childHelper.getView(R.id.iv_dianzan);
                childHelper.setOnClickListener(R.id.ll_dianzan_comm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (spu.getUser() == null) {
                            PageCtrl.start2LoginActivity(activity);
                        } else {
                            Priase(child.getCid(), tv, iv);
                        }
                    }
                });
            }
        };
        // 点评论内容：回复这一条评论（NewsCommentRvAdapter 自己的回复框）
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommBean.ChildrenEntity child = (CommBean.ChildrenEntity) adapter.getItem(position);
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                } else if (child != null) {
                    // ReplyDialog is an inner class of NewsCommentRvAdapter, so it is created
                    // through childAdapter.
                    childAdapter.new ReplyDialog(activity, R.style.ChangeNamedialog, child).show();
                }
            }
        });
        rv.setAdapter(childAdapter);

        // 回复整楼：未登录先去登录，登录后交给页面的 OnItemChildClickListener
        helper.setOnClickListener(R.id.tv_reply_comm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                    return;
                }
                // Header rows are subtracted: with one header, adapter position 3 is data index 2.
                // A negative result, such as from a row no longer attached, is ignored.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (position >= 0 && getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(NewsCommentAdapter.this, v, position);
                }
            }
        });
    }
}
