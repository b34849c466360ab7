/*
 * Binds each comment message row: name, time, content, the avatar loaded with Glide into
 * iv_avatar_message, and the text of the item it replies to. showReply is a single flag for the
 * whole adapter, and nothing here refreshes rows when it changes. setShowReply therefore affects
 * only rows bound after the call.
 */
package com.belvaren.bjchangping.module.personal.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.usercenter.MessageBean;

import java.util.List;

/**
 * 评论消息列表（我的消息、我的吐槽共用）：头像、昵称、时间、内容，下面是被评论的内容。
 * 点“回复”(reply_message)和被评论的内容(tv_title)交给OnItemChildClickListener。
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private Activity activity;
    private boolean showReply = true;

    public MessageAdapter(List<MessageBean> data, Activity activity) {
        super(R.layout.item_message, data);
        this.activity = activity;
    }

    /**
     * 我的吐槽里是自己的评论，不显示回复
     */
    public void setShowReply(boolean showReply) {
        this.showReply = showReply;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.tv_name_message, item.getNickname());
        helper.setText(R.id.tv_time_message, item.getDateline());
        helper.setText(R.id.tv_content_message, item.getContent());
        MessageBean.ReplytoEntity replyto = item.getReplyto();
        // The empty default means a row without replyto clears any text left on a recycled view.
        // When replyto is present, its title wins and its content is used only when the title is
        // null.
        String title = "";
        if (replyto != null) {
            title = replyto.getTitle() != null ? replyto.getTitle() : replyto.getContent();
        }
        helper.setText(R.id.tv_title, title);
        // The head drawable shows while the avatar loads and when the load fails.
        Glide.with(activity).load(item.getAvatar_path()).placeholder(R.drawable.head).error(R.drawable.head)
                .into((ImageView) helper.getView(R.id.iv_avatar_message));
        helper.setVisible(R.id.reply_message, showReply);
        // reply_message is registered for clicks even while it is hidden.
        helper.addOnClickListener(R.id.reply_message);
        helper.addOnClickListener(R.id.tv_title);
    }
}
