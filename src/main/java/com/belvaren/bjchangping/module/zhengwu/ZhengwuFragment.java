/*
 * Builds the government-services tab: a three-column grid of shortcut tiles, a banner of notices
 * loaded over the network, and four entry rows that open other screens. initData fills the grid
 * from the parallel title, url and img arrays plus a trailing "更多" tile, then starts the banner
 * request. That request's subscription is dropped in onDestroyView. Each onResume sends the app's
 * version code to a check endpoint and shows or hides the banner and both entry rows based on the
 * returned code. Tile taps go through onItemChildClick, which matches on the tile title.
 */
package com.belvaren.bjchangping.module.zhengwu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.usercenter.EmptyEntity;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuBean;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuFlashEntity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.DothingActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.CPFActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.DisabledVoucherActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.SocialSecurityActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.WzQueryActivity;
import com.belvaren.bjchangping.module.zhengwu.adapter.ZhengWuAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhengwuFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_zhengwu)
    RecyclerView recycler_zhengwu;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_icon)
    LinearLayout ll_icon;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    ZhengWuAdapter adapter;
    List<ZhengWuBean> list;
    /**
     * title, url and img are parallel arrays read at the same index in initAdapter, so every title
     * added here needs a matching url and img or the loop runs out of bounds.
     */
    private String[] title = new String[]{"医疗挂号", "小客车摇号", "发票查询", "生育证办理", "北京地铁", "路况查询", "违章查询", "婚姻登记",};
    private String[] url = new String[]{"http://yyghiptv.bjguahao.gov.cn/index.htm",
            "http://wx.bjjtw.gov.cn/wx/app/weixin/urban/carIndex/applyStatus/car?cityid=110000",
            "http://111.202.226.82:8081/jsp/fpcy/fpcy.jsp?character=publicH5share&character=publicCityServer",
            "http://syz.bjchfp.gov.cn/syfwz/appH5/index.html",
            "http://www.bjsubway.com/weixin/transfer.html",
            "http://sslk.bjjtgl.gov.cn/roadpublish/Map/trafficOutNew1.jsp",
            "http://yyghiptv.bjguahao.gov.cn/index.htm",
            "http://bjhysy.bjmzj.gov.cn/weimarryout/marryout/marry/index.jsp?PLATFORM_FLAG=7"
    };
    private int[] img = new int[]{R.drawable.yiliao,
            R.drawable.yjq_yaohao,
            R.drawable.yjq_fapiao,
            R.drawable.yjq_shengyu,
            R.drawable.yjq_ditie,
            R.drawable.yjq_lukuang,
            R.drawable.yjq_weizhang,
            R.drawable.yjq_hunyin
    };
    /**
     * versioncode is filled in onResume from the installed package; isVersionCode records the last
     * check result and is true when the entries are shown.
     */
    int versioncode;
    boolean isVersionCode;
    /**
     * The banner request, dropped with the view it fills.
     */
    private Subscription flashSubscription;

    public static ZhengwuFragment newInstance() {
        return new ZhengwuFragment();
    }

    /**
     * Runs on every resume, so the visibility check repeats each time the tab comes back; the
     * request carries the version code as v and a fixed id of 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url="http://203.0.113.10:81/jhxt/api.php?s=/Testing/index/";
        EntityRequest<EmptyEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, EmptyEntity.class);
        // If the package lookup fails, versioncode keeps its previous value, 0 on the first run,
        // and that value is what gets sent.
        try {
            versioncode = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        entityRequest.add("v",versioncode);
        entityRequest.add("id", "2");
        // The request is tagged 200; on failure onFailed only defers to the parent, so the three
        // views keep whatever visibility they had.
        request(200, entityRequest, new SimpleHttpListener<EmptyEntity>() {
            @Override
            public void onSucceed(int what, Result<EmptyEntity> t) {
                EmptyEntity entity = t.getResult();
                LogUtils.i("versioncode---------" + entity.code + "----" + versioncode);
                if (!entity.code.equals("200")) {   // code 非 200 时显示入口和轮播图
                    isVersionCode=true;
                    ll_text.setVisibility(View.VISIBLE);
                    ll_icon.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.VISIBLE);
                } else {
                    isVersionCode=false;
                    ll_text.setVisibility(View.GONE);
                    ll_icon.setVisibility(View.GONE);
                    banner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int what) {
                super.onFailed(what);
            }
        });
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_zhengwu;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initAdapter();
        getFlash();
    }

    /**
     * Builds eight type-1 tiles from the arrays and one type-0 "更多" tile with no url, nine in all,
     * which the three-column grid lays out as three rows.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new ZhengWuAdapter(list);

        for (int i = 0; i < title.length; i++) {
            ZhengWuBean bean = new ZhengWuBean();

            bean.setType(1);
            bean.setImg(img[i]);
            bean.setTitle(title[i]);
            bean.setUrl(url[i]);
            list.add(bean);
        }
        ZhengWuBean bean = new ZhengWuBean();
        bean.setType(0);
        bean.setImg(R.drawable.gengduo);
        bean.setTitle("更多");
        list.add(bean);

        // canScrollVertically returning false stops this RecyclerView from scrolling vertically on
        // its own.
        GridLayoutManager manager = new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_zhengwu.setLayoutManager(manager);
        recycler_zhengwu.setAdapter(adapter);
        // Taps on tile children reach onItemChildClick through this fragment.
        adapter.setOnItemChildClickListener(this);
    }


    @OnClick({R.id.ll_wz, R.id.ll_zwtg, R.id.ll_question, R.id.ll_thing})
    public void Click(View view) {
        // Each of the four entry rows bound in the layout opens its own screen through PageCtrl.
        switch (view.getId()) {
            case R.id.ll_wz:
                PageCtrl.start2WenZhengDetialActivity(activity);
                break;
            case R.id.ll_zwtg:
                PageCtrl.start2TongGaoActivity(activity);//政务通告
                break;
            case R.id.ll_question:
                PageCtrl.start2QuestionActivity(activity);//民生问答
                break;
            case R.id.ll_thing:
                PageCtrl.start2DoThingActivity(activity);//民生办事
                break;
        }
    }

    /**
     * Requests the banner items for site 1 on the io scheduler and drops any response whose code
     * is not "200" before switching to the main thread, so the subscriber sees only successful
     * responses.
     */
    private void getFlash() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Observable<ZhengWuFlashEntity> observable = Factory.provideHttpService().zhengwuflash(ParamUtils.getRequestParam(map));
        flashSubscription = observable
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ZhengWuFlashEntity, Boolean>() {
                    @Override
                    public Boolean call(ZhengWuFlashEntity zhengWuFlashEntity) {
                        LogUtils.i("flash--200-->" + zhengWuFlashEntity.code);
                        return "200".equals(zhengWuFlashEntity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZhengWuFlashEntity>() {
                    @Override
                    public void call(final ZhengWuFlashEntity entity) {
                        if (entity.code.equals("200")){
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            List<String> imgList = new ArrayList<>();
                            List<String> titleList = new ArrayList<>();
                            // Images and titles are collected in the same order as entity.data, so
                            // banner position i shows the picture and title of data entry i, which
                            // the click handler below relies on.
                            for (int i = 0; i < entity.data.size(); i++) {
                                String pic = entity.data.get(i).getPic();
                                imgList.add(pic);
                                LogUtils.e("code++" + pic);
                                titleList.add(entity.data.get(i).getTitle());
                            }
                            // Each slide stays up for 3000 ms before the banner moves on.
                            banner.setBannerTitles(titleList)
                                    .setDelayTime(3000)
                                    .setImages(imgList)
                                    .setBannerStyle(4);
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // Opens the newsurl of the data entry at the clicked position,
                                    // reading the entity captured when this response arrived.
                                    PageCtrl.start2NWebViewActivity(activity, entity.data.get(position).getNewsurl(), "重要通告");
                                }
                            });
                            banner.start();
                        }else {
                            banner.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An erroring request clears the adapter's header views and logs the
                        // error, and the banner keeps its prior state.
                        adapter.removeAllHeaderView();
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Title checks run in order and the first substring match wins; for example, the "违章查询"
        // tile from initAdapter opens WzQueryActivity rather than its url, and "更多" opens
        // DothingActivity.
        ZhengWuBean bean = (ZhengWuBean) adapter.getItem(position);
        if (bean.getTitle().contains("社保查询")){
            activity.startActivity(new Intent(activity,SocialSecurityActivity.class));
            AAnim.ActivityStartAnimation(activity);
        }else if (bean.getTitle().contains("公积金查询")){
            activity.startActivity(new Intent(activity,CPFActivity.class));
            AAnim.ActivityStartAnimation(activity);
        }else if (bean.getTitle().contains("助残券申请")){
            activity.startActivity(new Intent(activity,DisabledVoucherActivity.class));
            AAnim.ActivityStartAnimation(activity);
        }else if (bean.getTitle().contains("违章查询")){
            activity.startActivity(new Intent(activity,WzQueryActivity.class));
            AAnim.ActivityStartAnimation(activity);
        }else if (bean.getTitle().contains("更多")){
            activity.startActivity(new Intent(activity,DothingActivity.class));
            AAnim.ActivityStartAnimation(activity);
        } else {
            // Tiles with no matching title open their url in the detail page, titled with the
            // tile's title.
            PageCtrl.start2LifeDetialActivity(activity, bean.getUrl(), bean.getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the banner request so a late response does not touch a banner that is no longer
        // bound; flashSubscription is set by getFlash during initData, which must have run first.
        flashSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The banner calls displayImage for each entry passed to setImages, and Glide shows default_bg
     * while the picture at that path loads.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).placeholder(R.drawable.default_bg).into(imageView);
        }
    }
}
