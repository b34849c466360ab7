/*
 * Builds a single-column list of three service groups under a fixed toolbar title. initData sets
 * up the RecyclerView, its adapter and a divider. Then init1, init2 and init3 each turn one set of
 * parallel arrays (title, content, url, drawable) into a LifeBean group of LifeSecBean items and
 * append it to the list, so the groups appear in call order. Nothing is fetched; every entry comes
 * from the arrays declared in this class.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.model.life.LifeBean;
import com.belvaren.bjchangping.model.life.LifeSecBean;
import com.belvaren.bjchangping.module.life.LifeFragment;
import com.belvaren.bjchangping.module.zhengwu.adapter.DothingAdapter;

import java.util.ArrayList;
import java.util.List;

public class DothingActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.recycler_id)
    RecyclerView mRecyclerView;

    private List<LifeBean> list;
    private DothingAdapter adapter;

    /**
     * Each group's title, content, url and img arrays are read at the same index i, and its loop
     * runs to the title array's length. The other three arrays of a group must therefore be at
     * least as long, or the loop throws ArrayIndexOutOfBoundsException; today groups 1, 2 and 3
     * hold 7, 6 and 3 entries in every array.
     */
    private String[] title1 = {"生育服务证办理", "成绩查询", "毕业证查询", "婚姻登记预约", "发票查询", "环保局审批公示", "环保局验收公式"};
    private String[] title2 = {"小客车摇号", "机动车违章查询", "机动车限行", "北京地铁", "北京路况查询", "昌平旅游"};
    private String[] title3 = {"医院挂号", "养老机构查询", "殡葬公墓查询"};

    private String[] content1 = {"便捷办理服务证", "快速成绩查询", "毕业证快速查询", "便捷预约婚姻登记", "快速查询发票信息", "环保局审批公式服务", "环保局验收公式服务"};
    private String[] content2 = {"小客车摇号结果查询", "机动车违章快速查询", "机动车限行快速查询", "北京地铁便捷查询", "北京路况便捷查询", "昌平旅游便捷浏览"};
    private String[] content3 = {"便捷医疗挂号", "快速查询养老机构", "殡葬公墓快速查询"};

    private String[] url1 = {"http://birth-service.example/syfwz/appH5/index.html",
            "http://www.chsi.com.cn/xlrz/paper/report/gkcj.action",
            "https://account.chsi.com.cn/passport/login?service=https%3A%2F%2Fmy.chsi" +
                    ".com.cn%2Farchive%2Fj_spring_cas_security_check",
            "http://bjhysy.bjmzj.gov.cn/weimarryout/marryout/marry/index" +
                    ".jsp?PLATFORM_FLAG=7",
            "http://203.0.113.10:8081/jsp/fpcy/fpcy.jsp?character=publicH5share&character=publicCityServer",
            "http://services.bjepb.gov.cn/eportal/ui?pageId=132186",
            "http://services.bjepb.gov.cn/eportal/ui?pageId=132190"};

    private String[] url2 = {
            "http://wx.bjjtw.gov.cn/wx/app/weixin/urban/carIndex/applyStatus/car?cityid=110000",
            "https://bj.122.gov.cn/views/inquiry.html",
            "https://bj.122.gov.cn/views/inquiry.html",
            "http://www.bjsubway.com/weixin/transfer.html",
            "http://sslk.bjjtgl.gov.cn/roadpublish/Map/trafficOutNew1.jsp",
            "http://www.tourism-portal.example"};

    private String[] url3 = {"http://yyghiptv.bjguahao.gov.cn/index.htm",
            "   ",
            "   "};

    /**
     * Drawable resource ids, one per title at the same index, used as each item's icon.
     */
    private int[] img1 = {
            R.drawable.yjq_shengyu, R.drawable.yjq_chengji, R.drawable.yjq_biyezheng, R.drawable.yjq_hunyin,
            R.drawable.yjq_fapiao, R.drawable.yjq_huanbaoju, R.drawable.yjq_yanshou};

    private int[] img2 = {
            R.drawable.yjq_yaohao, R.drawable.yjq_weizhang, R.drawable.yjq_weizhang,
            R.drawable.yjq_ditie, R.drawable.yjq_lukuang, R.drawable.yjq_lvyou};

    private int[] img3 = {R.drawable.yjq_guahao, R.drawable.yjq_yanglao, R.drawable.yjq_gongmu};

    @Override
    public void initView() {
    }

    public static LifeFragment newInstance() {
        return new LifeFragment();
    }

    @Override
    public void initData() {
        title_toolbar.setText("我要办事");
        // list and adapter must be created before init1 to init3 run, since those methods add to
        // list and notify adapter; calling them earlier would throw NullPointerException.
        list = new ArrayList<>();
        adapter = new DothingAdapter(list);
        // A grid with a span count of 1 lays the groups out as one full-width column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        mRecyclerView.setAdapter(adapter);
        // getDimension returns a float in pixels and the cast drops the fraction, so 24.75 becomes
        // 24 before it is passed as the divider height.
        int height = (int) getResources().getDimension(R.dimen.x25);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(activity, 0, height,
                getResources().getColor(R.color.color_e0e0e0)));

        // The call order fixes the on-screen order of the three groups, because each call appends
        // one group to the end of list.
        init1();
        init2();
        init3();
    }


    /**
     * Builds the first group. Each index i yields one LifeSecBean from title1[i], content1[i],
     * url1[i] and img1[i], tagged type "1" like the group itself. The finished group is then
     * appended and the adapter told to redraw.
     */
    private void init1() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("社会服务");
        lifeBean.setType("1");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title1.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("1");
            lifeSecBean.setTitle(title1[i]);
            lifeSecBean.setImageurl(img1[i]);
            lifeSecBean.setUrl(url1[i]);
            lifeSecBean.setContent(content1[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as init1 over the second array set; the setter order differs but has no effect,
     * since each field is set once before the item is added.
     */
    private void init2() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("交通出行");
        lifeBean.setType("1");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title2.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("1");
            lifeSecBean.setImageurl(img2[i]);
            lifeSecBean.setUrl(url2[i]);
            lifeSecBean.setTitle(title2[i]);
            lifeSecBean.setContent(content2[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as init1 over the third array set; it runs last, so its group is listed at the
     * bottom.
     */
    private void init3() {
        LifeBean lifeBean = new LifeBean();
        lifeBean.setTitle("医疗养老");
        lifeBean.setType("1");
        List<LifeSecBean> listsec1 = new ArrayList<>();
        for (int i = 0; i < title3.length; i++) {
            LifeSecBean lifeSecBean = new LifeSecBean();
            lifeSecBean.setType("1");
            lifeSecBean.setImageurl(img3[i]);
            lifeSecBean.setUrl(url3[i]);
            lifeSecBean.setTitle(title3[i]);
            lifeSecBean.setContent(content3[i]);
            listsec1.add(lifeSecBean);
        }
        lifeBean.setList(listsec1);
        list.add(lifeBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_dothing;
    }
}
