/*
 * Builds the life-services tab as a single-column list. The adapter holds LifeBean sections, and
 * each section carries LifeSecBean tiles built from hard-coded parallel arrays of titles, icons,
 * links and captions. initData creates the shared list and adapter, adds a banner header and a
 * divider, then appends the recommendation section followed by the combined convenience section.
 * The banner is filled from a network response: its picture list drives the carousel, and its
 * links open when a slide is tapped. If the request fails, the header is removed.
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
import com.belvaren.bjchangping.module.life.adapter.LifeAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LifeFragment extends BaseFragment {

    /**
     * Assigned by LifeFragment_ViewBinding from R.id.recycler_id and set back to null on unbind.
     */
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;
    /**
     * The carousel inside the inflated header. It is set in addHeadView before the request starts,
     * so the response callbacks can rely on it being present.
     */
    private Banner banner;

    private List<LifeBean> list;
    private LifeAdapter adapter;

    /**
     * Titles, icons, links and captions are parallel arrays. Index i of title1 pairs with img1[i]
     * and content1[i], and the same holds for sets 2 to 5. The loops count over the title array,
     * so each companion array must be at least as long as its title array.
     */
    private String[] title1 = {"活动", "本地商家"};
    private String[] title2 = {"手机充值", "歌华有线", "快递查询", "天气预报", "空气质量", "宽带直充", "加油卡", "货币汇率"};
    private String[] title3 = {"餐饮美食", "在线电影票", "菜谱大全", "昌平民俗游", "旅游景点"};
    private String[] title4 = {"公交查询", "火车票查询", "航班票价", "航班查询", "车辆限制", "公共自行车", "地图查询"};
    private String[] title5 = {"空气质量", "星座运势", "NBA球员", "游戏充值", "政务数据", "问答机器人"};

    /**
     * Link targets for the convenience tiles, matched to title2 by index; for example, index 2
     * gives the tile titled 快递查询.
     */
    private String[] url2 = {"http://h5.m.taobao.com/app/cz/cost.html",
            "http://www.96196.tv",
            "https://m.kuaidi100.com",
            "http://waptianqi.2345.com/beijing-54511.htm",
            "http://aqicn.org/city/beijing/cn/m/",
            "http://h5.m.taobao.com/app/cz/combine/index.html",
            "http://www.99weiyun.com/statics/activities/jiayou/oil_Active.html",
            "http://q.m.hexun.com/forex/price/2.html"
    };
    private String[] url3 = {"http://i.waimai.meituan.com",
            "https://v.juhe.cn/wepiao/query?key=YOUR_JUHE_API_KEY",
            "https://rc.mbd.baidu.com/ifqps9y ",
            "http://www.iscp.com.cn",
            "http://www.taagoo.com/com/case/bj_tour/A206/index.html",
            "http://www.taagoo.com/com/case/bj_tour/A206/index.html"
    };
    private String[] url4 = {"http://beijing.8684.cn",
            "http://touch.train.qunar.com/",
            "http://i.meituan.com/awp/hfe/hfe-dianping-flight/index/index.html",
            "http://m.ctrip.com/webapp/hybrid/schedule/search.html",
            "http://www.bjjtgl.gov.cn/zhuanti/10weihao/index.html",
            "https://mp.weixin.qq.com/cityservice/servicehome?action=get_service&id=154&cityid=110000&csentrance=13&csrank=1&csrecsrc=0&sorttype=2&exportkey=YOUR_EXPORT_KEY&pass_ticket=YOUR_PASS_TICKET",
            "https://map.baidu.com/mobile/webapp/index/index/foo=bar/vt=map"
    };
    private String[] url5 = {"http://aqicn.org/city/beijing/cn/m/",
            "http://www.baidu.com",
            "http://www.baidu.com",
            "http://www.baidu.com",
            "http://www.baidu.com",
            "http://www.baidu.com",
            "http://q.m.hexun.com/forex/price/2.html"
    };

    /**
     * Drawable resource ids used as tile icons, read by the same index as the title array of the
     * same set.
     */
    private int[] img1 = {R.drawable.huodong, R.drawable.shangjia};
    private int[] img2 = {R.drawable.huafei, R.drawable.gehua, R.drawable.kuaidi, R.drawable.tianqi, R.drawable.kong_qi, R.drawable.kuandai, R.drawable.jiayou, R.drawable.huobi, R.drawable.huobi};

    private int[] img3 = {R.drawable.meishi, R.drawable.dianying, R.drawable.caipu,
            R.drawable.minsu, R.drawable.lvyou};

    private int[] img4 = {R.drawable.gongjiao, R.drawable.huoche_chaxun, R.drawable.piaojia,
            R.drawable.qijiang, R.drawable.xianxing, R.drawable.zixingche, R.drawable.ditu};

    private int[] img5 = {R.drawable.kong_qi, R.drawable.xing_zuo, R.drawable.nba,
            R.drawable.youxi, R.drawable.zhengwu, R.drawable.robot, R.drawable.huobi};

    /**
     * Captions for the recommendation tiles only; the other sections leave the caption unset.
     */
    private String[] content1 = {"那些生活中的最新活动咨询", "你想要的,这里都有"};

    @Override
    public int setMyContentView() {
        return R.layout.fragment_life;
    }

    @Override
    public void initView() {

    }

    public static LifeFragment newInstance() {
        return new LifeFragment();
    }


    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new LifeAdapter(list);
        // A GridLayoutManager with a span count of 1 lays every item out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        // The adapter must already exist here because the header is added to it and the banner
        // request starts from inside addHeadView.
        addHeadView();
        // Divider thickness comes from R.dimen.x25 converted to pixels and truncated to an int.
        int height = (int) getResources().getDimension(R.dimen.x25);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, height, getResources().getColor(R.color.color_e0e0e0)));

        // This call order fixes the on-screen section order: recommendation first, then the
        // convenience section.
        init1();
        init2();

    }

    /**
     * Appends the recommendation section, typed "1" at both section and tile level. It has two
     * tiles, each with a title, icon and caption but no link.
     */
    private void init1() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("为你推荐");
        lifeBean.setType("1");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title1.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("1");
            lifeSecBean.setTitle(title1[i]);
            lifeSecBean.setImageurl(img1[i]);
            lifeSecBean.setContent(content1[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        // Each init method refreshes the adapter after appending, because the adapter is already
        // attached when the section is added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends one section typed "2" whose tiles come from three groups in order: the 8 entries of
     * set 2, then 5 from set 3, then 7 from set 4. That gives 20 tiles, each with an icon, link
     * and title but no caption.
     */
    private void init2() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("便民生活");
        lifeBean.setType("2");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title2.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(img2[i]);
            lifeSecBean.setUrl(url2[i]);
            lifeSecBean.setTitle(title2[i]);
            listsec1.add(lifeSecBean);
        }
        for (int i = 0; i < title3.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(img3[i]);
            lifeSecBean.setUrl(url3[i]);
            lifeSecBean.setTitle(title3[i]);
            listsec1.add(lifeSecBean);
        }
        for (int i = 0; i < title4.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(img4[i]);
            lifeSecBean.setUrl(url4[i]);
            lifeSecBean.setTitle(title4[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a separate section built from set 3 alone; each tile is shaped like the tiles in
     * init2.
     */
    private void init3() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("娱乐美食");
        lifeBean.setType("2");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title3.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(img3[i]);
            lifeSecBean.setUrl(url3[i]);
            lifeSecBean.setTitle(title3[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a section built from set 4 alone, with 7 tiles carrying icons, links and titles.
     */
    private void init4() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("交通出行");
        lifeBean.setType("2");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title4.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(img4[i]);
            lifeSecBean.setUrl(url4[i]);
            lifeSecBean.setTitle(title4[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a section of the 6 titles and icons of set 5. Its links are read from url4 at the
     * same index.
     */
    private void init5() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("其他");
        lifeBean.setType("2");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title5.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("2");
            lifeSecBean.setImageurl(img5[i]);
            lifeSecBean.setUrl(url4[i]);
            lifeSecBean.setTitle(title5[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Inflates the header with no parent view, so the header root's layout params are not resolved
     * against a parent. Adds it above all sections, then starts loading the banner content.
     */
    public void addHeadView() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.header_life, null);
        banner = (Banner) inflate.findViewById(R.id.banner);
        adapter.addHeaderView(inflate);
        getNewflash();
    }


    /**
     * Loads the banner through the RxJava service instead of the request helper. The call runs on
     * an io thread and both callbacks run on the main thread. The banner is configured the same
     * way as in getNewflash, and the header is removed on error.
     */
    private void getFlash() {
        Map<String, String> map = new HashMap<>();
        // The site id is placed in the map and passed through ParamUtils.getRequestParam before
        // the call.
        map.put("siteid", "1");
        Factory.provideHttpService().lifeflash(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LifeFlashEntity>() {
                    @Override
                    public void call(final LifeFlashEntity entity) {
                        banner.setImageLoader(new GlideImageLoader());
                        List<String> imgList = new ArrayList<String>();
                        // Picture URLs are collected in data order, so banner position i maps back
                        // to entity.data.get(i) in the click handler below.
                        for (int i = 0; i < entity.data.size(); i++) {
                            imgList.add(entity.data.get(i).getPic());
                            LogUtils.e("code-----" + entity.data.get(i).getPic());
                            LogUtils.e("code-----" + entity.data.get(i).getTitle());
                        }

                        //设置图片轮播时间
                        banner.setDelayTime(3000);
                        //设置图片集合
                        banner.setImages(imgList);
                        //确定使用哪种显示样式
                        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        //指示器位置
                        banner.setIndicatorGravity(1);
                        //用来启动banner.要在为其设置图片集合,样式,位置等属性之后调用
                        banner.start();

                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                PageCtrl.start2LifeDetialActivity(activity, entity.data.get(position).getUrl(), entity.data.get(position).getTitle());
                            }
                        });

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->失败" + throwable.toString());

                        // On error the whole header, banner included, is removed so no empty
                        // carousel stays at the top of the list.
                        adapter.removeAllHeaderView();

                    }
                });
    }

    /**
     * Fetches banner slides with a GET through the fragment's request helper under request code
     * 200 and parses the body into LifeFlashEntity.
     */
    private void getNewflash() {
        final String url = "http://o2o.backend.example/api.php?m=activity&a=focus";
        EntityRequest<LifeFlashEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, LifeFlashEntity.class);
        request(200, entityRequest, new SimpleHttpListener<LifeFlashEntity>() {
            @Override
            public void onSucceed(int what, Result<LifeFlashEntity> response) {
                // The loop below assumes entity.data is non-null. The list order becomes the slide
                // order.
                final LifeFlashEntity entity = response.getResult();
                banner.setImageLoader(new GlideImageLoader());
                List<String> imgList = new ArrayList<String>();
                for (int i = 0; i < entity.data.size(); i++) {
                    imgList.add(entity.data.get(i).getPic());
                }

                //设置图片轮播时间
                banner.setDelayTime(3000);
                //设置图片集合
                banner.setImages(imgList);
                //确定使用哪种显示样式
                banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //指示器位置
                banner.setIndicatorGravity(1);

                // A tap opens the detail screen with that slide's link and title. The position
                // indexes entity.data, so tapping the third slide passes data.get(2).
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        PageCtrl.start2LifeDetialActivity(activity, entity.data.get(position).getUrl(),entity.data.get(position).getTitle());
                    }
                });

                //用来启动banner.要在为其设置图片集合,样式,位置等属性之后调用
                banner.start();

            }

            @Override
            public void onFailed(int what) {
                // super.onFailed keeps the listener's default failure handling before the header
                // is dropped.
                super.onFailed(what);
                adapter.removeAllHeaderView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bridges the banner to Glide. Each path from the image list is loaded into the slide's
     * ImageView, with default_bg shown until the image arrives. As an inner class, each instance
     * holds a reference to the fragment.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
