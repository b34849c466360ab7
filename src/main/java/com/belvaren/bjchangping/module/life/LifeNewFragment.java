/*
 * Builds the "Life" tab as a single-column list: a banner header on top, then four service
 * sections. initData creates the adapter over a shared list, adds the header (which starts the
 * banner request), and appends each section through addSection before one notifyDataSetChanged.
 * The banner request runs asynchronously. On success it fills the Banner found in the header view
 * and links each image to its detail page. On failure the header is removed, so only the sections
 * remain.
 */
package com.belvaren.bjchangping.module.life;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.life.LifeBean;
import com.belvaren.bjchangping.model.life.LifeFlashEntity;
import com.belvaren.bjchangping.model.life.LifeSecBean;
import com.belvaren.bjchangping.module.life.adapter.LifeNewAdapter;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.yanzhenjie.nohttp.RequestMethod;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活：轮播图 + 分组的服务宫格。宫格的标题就是LifeNewAdapter跳转时比对的文字，改标题要同时改那边。
 */
public class LifeNewFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from fragment_life; it must be bound before initData runs, because
     * initData uses it straight away.
     */
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;
    /**
     * Found inside the inflated header view in addHeadView; it is only configured and started once
     * the banner request succeeds.
     */
    private Banner banner;

    /**
     * The same list instance is handed to LifeNewAdapter, so sections appended by addSection show
     * up only after the notifyDataSetChanged at the end of initData.
     */
    private List<LifeBean> list;
    private LifeNewAdapter adapter;

    // 为你推荐：第0个进活动，其余进本地商家
    private String[] title1 = {"活动", "本地商家"};
    /**
     * titleN and imgN are parallel arrays: addSection reads imgs[i] for every titles[i], so each
     * img array needs at least as many entries as its title array (2/2, 6/6, 6/6 and 9/9 here).
     */
    private int[] img1 = {R.drawable.huodong, R.drawable.shangjia};

    private String[] title2 = {"水费", "电费", "燃气费", "暖气费", "充值缴费", "需缴费"};
    private int[] img2 = {R.drawable.shui1, R.drawable.dian1, R.drawable.ranqi1, R.drawable.nuanqi1,
            R.drawable.huafei, R.drawable.kuandai};

    private String[] title3 = {"货币汇率", "在线电影票", "社保查询", "车辆限制", "便出行", "去哪玩"};
    private int[] img3 = {R.drawable.huobi, R.drawable.dianying, R.drawable.zhengwu, R.drawable.xianxing,
            R.drawable.gongjiao, R.drawable.lvyou};

    private String[] title4 = {"会开锁", "我的家", "有保障", "享晚年", "找工作", "生病了", "生小孩", "开公司", "要结婚"};
    private int[] img4 = {R.drawable.kuaidi, R.drawable.minsu, R.drawable.zhengfu, R.drawable.yjq_yanglao,
            R.drawable.yjq_biyezheng, R.drawable.yiliao, R.drawable.yjq_shengyu, R.drawable.yjq_fapiao,
            R.drawable.yjq_hunyin};

    public static LifeNewFragment newInstance() {
        return new LifeNewFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_life;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new LifeNewAdapter(list);
        // Span count 1 makes every row one whole section; the columns inside a section come from
        // the section's type.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        // The header is attached before the sections, so it stays above them as row 0, and the
        // banner request starts here.
        addHeadView();
        // The divider thickness comes from dimen x25 and is converted to an int pixel value for
        // RecycleViewDivider.
        int height = (int) getResources().getDimension(R.dimen.x25);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, height, getResources().getColor(R.color.color_e0e0e0)));

        // The call order is the on-screen order of the sections; only the first uses type "1", and
        // the rest use type "2".
        addSection("为你推荐", "1", title1, img1);
        addSection("生活缴费", "2", title2, img2);
        addSection("便民查询", "2", title3, img3);
        addSection("生活百事", "2", title4, img4);
        // One refresh after all four sections are in the shared list, instead of one per section.
        adapter.notifyDataSetChanged();
    }

    /**
     * 一个分组：type "1" 两列图片，type "2" 三列图标加文字
     */
    private void addSection(String title, String type, String[] titles, int[] imgs) {
        // Each child LifeSecBean copies the section's type, so the type is available both on the
        // section and on every item.
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle(title);
        lifeBean.setType(type);
        List<LifeSecBean> listsec = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType(type);
            lifeSecBean.setTitle(titles[i]);
            lifeSecBean.setImageurl(imgs[i]);
            listsec.add(lifeSecBean);
        }
        lifeBean.setList(listsec);
        list.add(lifeBean);
    }

    public void addHeadView() {
        // Inflated with a null parent because the adapter, not this view tree, becomes the
        // header's owner.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.header_life, null);
        banner = (Banner) inflate.findViewById(R.id.banner);
        adapter.addHeaderView(inflate);
        getNewflash();
    }

    /**
     * 轮播图，失败时去掉头部
     */
    private void getNewflash() {
        final String url = "http://o2o.backend.example/api.php?m=activity&a=focus";
        EntityRequest<LifeFlashEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, LifeFlashEntity.class);
        // The 200 passed here is the request's what-id, which comes back in onSucceed and
        // onFailed.
        request(200, entityRequest, new SimpleHttpListener<LifeFlashEntity>() {
            @Override
            public void onSucceed(int what, Result<LifeFlashEntity> response) {
                final LifeFlashEntity entity = response.getResult();
                List<String> imgList = new ArrayList<String>();
                // Picture URLs are collected in the same order as entity.data, so a banner
                // position can be used directly as an index into entity.data in the click
                // listener.
                for (int i = 0; i < entity.data.size(); i++) {
                    imgList.add(entity.data.get(i).getPic());
                }
                banner.setImageLoader(new GlideImageLoader());
                //设置图片轮播时间
                banner.setDelayTime(3000);
                banner.setImages(imgList);
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                banner.setIndicatorGravity(1);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes entity.data, which the final local keeps reachable
                        // from this listener; for example, tapping the third image opens data[2]'s
                        // URL with data[2]'s title.
                        PageCtrl.start2LifeDetialActivity(activity, entity.data.get(position).getUrl(), entity.data.get(position).getTitle());
                    }
                });
                // start is called last, after the loader, images, style and listener are all set.
                banner.start();
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
                // Dropping the header leaves only the sections, so a failed request shows no empty
                // banner.
                adapter.removeAllHeaderView();
            }
        });
    }

    /**
     * Banner calls displayImage for each path in imgList; Glide shows default_bg until the picture
     * loads.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
