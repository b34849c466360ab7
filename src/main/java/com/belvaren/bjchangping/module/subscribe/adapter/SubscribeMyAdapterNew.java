/*
 * Binds news items to one of four row layouts, picked by each item's view type: no picture (1),
 * one picture (2), big picture (5) or three pictures (4). Each bind first looks up the item's nid
 * in the local LitePal table of read records and greys the title on a match. flag, fixed at
 * construction, shows or hides the lose-interest control, and type decides whether article
 * pictures load at all; only "0" loads them. Taps on the row root and on the lose-interest control
 * go to the base adapter's child-click listener.
 */
package com.belvaren.bjchangping.module.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.custorm.glide.GlideRoundTransform;
import com.belvaren.bjchangping.model.news.NewBeanRead;
import com.belvaren.bjchangping.model.news.NewsBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SubscribeMyAdapterNew extends BaseMultiItemQuickAdapter<NewsBean, BaseViewHolder> {
    /**
     * Only "0" turns on picture loading in types 2, 5 and 4. It must not be null, because those
     * cases call equals on it.
     */
    private String type;

    /**
     * Registers one layout per view-type key, so only items whose type is 1, 2, 4 or 5 have a
     * layout here.
     */
    public SubscribeMyAdapterNew(List<NewsBean> data, boolean flag, String type) {
        super(data);
        this.flag = flag;
        this.type = type;
        addItemType(4, R.layout.news_3_item_layout);
        addItemType(2, R.layout.news_list_item_layout);
        addItemType(1, R.layout.news_list_item_nopic_layout);
        addItemType(5, R.layout.news_list_bigitem_layout);
    }

    /**
     * The initial true is always overwritten, because field initialisers run before the
     * constructor body assigns the argument.
     */
    private boolean flag = true;

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // Runs a database query on every row bind. An empty result means the item is unread and
        // gets the dark title colour; any match gets the grey one. The colour is set before the
        // switch, so it applies to every layout.
        List<NewBeanRead> nbr = DataSupport.where("nid=?", item.getNid()).find(NewBeanRead.class);
        if (nbr.size() == 0) {
            helper.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.color_1a1a1a));
        } else {
            helper.setTextColor(R.id.newsitem_title, mContext.getResources().getColor(R.color.color_999999));
        }
        // The view type comes from the item through the multi-item base adapter. A type outside
        // the four cases gets only the title colour.
        switch (helper.getItemViewType()) {
            case 1://无图news
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                // The flag badge loads with no placeholder, unlike the article pictures.
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id.img_newstype_id));
                helper.addOnClickListener(R.id.lose_interest_id);
                break;
            case 2://单图news
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id.img_newstype_id));
                helper.addOnClickListener(R.id.lose_interest_id);
                //视频标志
                if ("6".equals(item.getRtype())) {
                    // The play marker shows only when rtype is exactly "6". It is set either way
                    // on every bind, so a reused row does not keep an earlier item's marker.
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }
                // For any type other than "0", this case leaves the picture view untouched.
                if (type.equals("0")) {
                    // The picture loads only when the layout shows the picture view and the item
                    // has at least one image. Only the first image is used.
                    if (helper.getView(R.id.newsitem_img).getVisibility() == View.VISIBLE
                            && item.getImgs() != null && item.getImgs().size() > 0) {
                        Glide.with(mContext).load(item.getImgs().get(0)).crossFade().
                                placeholder(R.drawable.default_bg).transform(new GlideRoundTransform(mContext, 2)).into((ImageView) helper.getView(R.id.newsitem_img));
                    } else {
                        // Loading an empty model replaces any request the reused view still held.
                        // The failed load then shows the placeholder instead of an earlier item's
                        // picture.
                        Glide.with(mContext).load("").crossFade().
                                placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img));
                    }
                }
                break;
            case 5://大图news
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id.img_newstype_id));
                helper.addOnClickListener(R.id.lose_interest_id);
                // Only the first image fills the big picture view. Nothing loads when type is not
                // "0" or the list is null or empty.
                List<String> bigImgs = item.getImgs();
                if (type.equals("0") && bigImgs != null && bigImgs.size() > 0) {
                    Glide.with(mContext).load(bigImgs.get(0)).crossFade().
                            transform(new GlideRoundTransform(mContext, 4)).
                            placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.newsitem_img));
                } //视频标志
                if ("6".equals(item.getRtype())) {
                    helper.setVisible(R.id.img_play_id, true);
                } else {
                    helper.setVisible(R.id.img_play_id, false);
                }
                break;
            case 4://多图news
                if (flag) {
                    helper.setVisible(R.id.lose_interest_id, true);
                } else {
                    helper.setVisible(R.id.lose_interest_id, false);
                }
                helper.addOnClickListener(R.id.newsItem_root);
                helper.setText(R.id.newsitem_title, item.getTitle());
                helper.setText(R.id.newsitem_copyfrom, item.getCopyfrom());
                helper.setText(R.id.comment_num_id, item.getComcount() + "跟帖");
                helper.addOnClickListener(R.id.lose_interest_id);
                // The three slots fill in list order. With two images, slots one and two load and
                // slot three is not touched; images past the third are ignored.
                List<String> imgs = item.getImgs();
                if (type.equals("0") && imgs != null && imgs.size() > 0) {
                    Glide.with(mContext).load(imgs.get(0)).crossFade()
                            .transform(new GlideRoundTransform(mContext, 2))
                            .placeholder(R.drawable.default_bg).into((ImageView) helper.getView(R.id.news_3_item1));
                    if (imgs.size() > 1) {
                        Glide.with(mContext).load(imgs.get(1)).crossFade().
                                placeholder(R.drawable.default_bg).transform(new GlideRoundTransform(mContext, 2)).into((ImageView) helper.getView(R.id.news_3_item2));
                        if (imgs.size() > 2) {
                            Glide.with(mContext).load(imgs.get(2)).crossFade().
                                    placeholder(R.drawable.default_bg).transform(new GlideRoundTransform(mContext, 2)).into((ImageView) helper.getView(R.id.news_3_item3));
                        }
                    }
                }
                Glide.with(mContext).load(item.getNewsflag()).crossFade().into((ImageView) helper.getView(R.id.img_newstype_id));
                break;
        }
    }
}
