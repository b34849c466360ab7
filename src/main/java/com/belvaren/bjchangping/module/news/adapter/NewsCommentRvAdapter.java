/*
 * Binds news comments into a RecyclerView list and sends praise and reply requests for single
 * comments. convert fills each row from a CommBean.ChildrenEntity. A praise tap handled outside
 * this adapter calls Priase with that row's TextView and ImageView, so the server reply can
 * repaint them. ReplyDialog is an inner class, so it shares the adapter's nid, type, spu and
 * mContext and posts the reply with them. Both requests run on the io scheduler and deliver
 * results on the main thread, where the views are changed.
 */
package com.belvaren.bjchangping.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.model.news.ComResultEntity;
import com.belvaren.bjchangping.model.news.CommBean;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.DeviceUtils;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.TUtils;
import com.belvaren.bjchangping.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsCommentRvAdapter extends BaseMultiItemQuickAdapter<CommBean.ChildrenEntity, BaseViewHolder> {
    /**
     * News id; it is sent as both nid and title when a reply is posted.
     */
    private String nid;
    /**
     * Passed unchanged as the type parameter of the reply request.
     */
    private String type;
    private String cid;
    /**
     * Shared preference holder. getUser() supplies the uid for both requests and decides whether a
     * reply needs a login first.
     */
    private SPUtil spu = SPUtil.getInstance();
    private Context context;
    public NewsCommentRvAdapter(List<CommBean.ChildrenEntity> data, String nid, String type, Context context) {
        super(data);
        this.nid = nid;
        this.type = type;
        this.context = context;
        // Only view type 0 is registered, and convert handles only case 0.
        addItemType(0, R.layout.item_comm_recycler);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommBean.ChildrenEntity item) {
        // getMediatype() must not be null, since equals is called on it; the value "1" shows the
        // vip badge, any other hides it, so a reused row never keeps the previous comment's badge.
        if (item.getMediatype().equals("1")) {
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 0:
                // The nickname goes through TextUtils.getLengthText with a limit of 8 before it is
                // shown.
                helper.setText(R.id.tv_name_comm_recycler, TextUtils.getLengthText(item.getNickname(), 8))
                        .setText(R.id.tv_dianzan_comm, item.getPraise())
                        .setText(R.id.tv_lv_comm_recycler, item.getUlevel() + " ");

                final ImageView iv_Praise = helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = helper.getView(R.id.tv_dianzan_comm);
                // An ispraise value of "0" means not yet praised and gives a grey count with the
                // plain icon; any other value paints the count red with the selected icon. Both
                // branches set the views, so a recycled row does not keep the old state.
                if (item.getIspraise().equals("0")) {
                    tv_Praise.setTextColor(context.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.dianzan);
                } else {
                    tv_Praise.setTextColor(context.getResources().getColor(R.color.color_df3031));
                    iv_Praise.setImageResource(R.drawable.dianzan_selected);
                }
                // getReplyto() must not be null. When its content is set, the row shows the own
                // text, then the replied user's nickname and text, for example "Agree /回复/ userA :
                // Good point".
                if (item.getReplyto().getContent() != null) {
                    helper.setText(R.id.tv_content_comm_recycler, item.getContent() + " /回复/ " + item.getReplyto().getNickname() + " : " + item.getReplyto().getContent());
                } else {
                    helper.setText(R.id.tv_content_comm_recycler, item.getContent());
                }
                helper.setText(R.id.tv_time_comm_recycler, item.getDateline());
                // Only the content text reports clicks to the adapter's child-click listener; the
                // praise icon gets no listener here.
                helper.addOnClickListener(R.id.tv_content_comm_recycler);
                break;
        }
    }

    /**
     * Needs a logged-in user, because getUid() is read from spu.getUser() with no null check. cid
     * selects the comment, and tv and iv are the row views repainted on success.
     */
    public void Priase(String cid, final TextView tv, final ImageView iv) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        // The device id from DeviceUtils.getMyUUID is sent with the uid; siteid is fixed at "1"
        // here and in the reply request.
        map.put("device", DeviceUtils.getMyUUID(mContext));
        map.put("cid", cid);
        map.put("siteid", "1");

        // Parameters are wrapped by ParamUtils.getRequestParam. The call runs on Schedulers.io(),
        // and results move to the main thread before any view changes.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        // Passes every response through; success and failure are split in the
                        // subscriber.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity entity) {
                        LogUtils.e("code---" + entity.code);
                        // On code "200" the server's new praise count replaces the text and the
                        // row turns red. Only the views change: the item's ispraise is not updated
                        // here, so the next convert of this row draws from the entity again.
                        if (entity.code.equals("200")) {
                            tv.setText(entity.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                        } else {
                            // Any other code shows the server's msg as a toast.
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures end here with a fixed toast, and the views
                        // stay as they were.
                        TUtils.toast("点赞失败");
                    }
                });

    }


    /**
     * Bottom-aligned input dialog for replying to one comment; it reads the adapter's fields
     * directly.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {

        TextView tv_send;
        EditText et_reply;
        CommBean.ChildrenEntity item;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        /**
         * item is stored before init() runs, because init writes the reply prefix from item's
         * nickname.
         */
        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, CommBean.ChildrenEntity item) {
            super(context, themeResId);
            this.item = item;
            init();
        }

        /**
         * Reads the display width through the adapter's mContext, inflates the input layout and
         * fills it with "回复 nickname：". It then stretches the window to the full screen width,
         * anchored at the bottom end.
         */
        private void init() {
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);
            et_reply.setText("回复 " + item.getNickname() + "：");

            //获得这个窗口
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置窗口出现的位置
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            // The width is set on the attributes object, then written back with setAttributes so
            // the window picks it up.
            lp.width = width; // 宽度
            //设置属性
            dialogWindow.setAttributes(lp);
        }

        /**
         * A send tap moves the cursor to the end of the text. It then requires a logged-in user,
         * then a non-empty trimmed message, and only then calls sendComment with the replied
         * comment's cid.
         */
        @Override
        public void onClick(View view) {
            CharSequence trimmed = et_reply.getText().toString().trim();
            if (trimmed instanceof Spannable) {
                Spannable spanText = (Spannable) trimmed;
                Selection.setSelection(spanText, trimmed.length());
            }

            String msg = et_reply.getText().toString().trim();
            // The trimmed length never exceeds the field's text length, so the selection index
            // stays in range.
            et_reply.setSelection(msg.length());
            if (spu.getUser() == null) {
                // mContext is cast to Activity, so it must be an Activity for this path.
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else {
                // Input made only of whitespace trims to empty and is rejected with a toast.
                if (msg == null || msg.isEmpty()) {
                    TUtils.toast("请输入内容");
                } else {
                    LogUtils.e("msg--" + msg + item.getCid());
                    sendComment(msg, item.getCid());
                }
            }
        }

        /**
         * Posts a reply. nid fills both nid and title, cid names the comment being answered, and
         * uid comes from the current user, whom onClick has already checked.
         */
        private void sendComment(String content, String cid) {
            final Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("title", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("content", content);
            map.put("cid", cid);
            map.put("json_url", "fsdfsdfsfs");
            map.put("siteid", "1");
            // Uses the same wrapping and threading as Priase.
            Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            // The filter only logs the result code; both branches return true, so
                            // every response reaches the subscriber.
                            LogUtils.i("200-->" + entity.code);
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                return true;
                            } else {
                                LogUtils.i("200失败");
                                return true;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                        @Override
                        public void call(ComResultEntity entity) {
                            // Success clears the input but leaves the dialog open and the list
                            // unchanged; other codes show the server msg.
                            if ("200".equals(entity.code)) {
                                TUtils.toast("评论成功");
                                et_reply.setText("");
                            } else {
                                TUtils.toast(entity.msg);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Transport errors keep the typed text, so the user can send again.
                            TUtils.toast("评论失败");
                        }
                    });
        }
    }

}
