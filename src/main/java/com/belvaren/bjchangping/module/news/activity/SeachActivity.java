/*
 * Runs the search screen, which has a text field, a cloud of hot words fetched from the server, a
 * cloud of past searches kept as LitePal SearchHisBean rows, and a two-page result pager for news
 * and subscriptions. initView builds the pager, wires the listeners, starts the hot-word request
 * and loads stored history. Each search path can save the word, then calls reflushListView, which
 * hands the field's text to both result fragments and shows the result panel. ll_root_id, holding
 * the hot and history panels, is hidden while text is typed or results show, and shown again when
 * the field is emptied.
 */
package com.belvaren.bjchangping.module.news.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.TagCloudLayout;
import com.belvaren.bjchangping.model.news.HotSearchBean;
import com.belvaren.bjchangping.model.news.HotSearchEntity;
import com.belvaren.bjchangping.model.news.SearchHisBean;
import com.belvaren.bjchangping.module.news.adapter.SearchFragmentPagerAdapter;
import com.belvaren.bjchangping.module.news.adapter.TagBaseAdapter;
import com.belvaren.bjchangping.module.news.adapter.TagHistoryAdapter;
import com.belvaren.bjchangping.module.news.fragment.SearchNewsFragment;
import com.belvaren.bjchangping.module.news.fragment.SearchSubscribeFragment;
import com.belvaren.bjchangping.module.news.listener.RefreshDataListener;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.StringUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 搜索页面
 */

public class SeachActivity extends ToolBarActivity {


    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    @BindView(R.id.viewpager_search_id)
    ViewPager viewpagerSearchId;
    @BindView(R.id.tagclout_layout)
    TagCloudLayout tagclout_layout;

    @BindView(R.id.text_search_id)
    TextView text_search_id;
    @BindView(R.id.text_remove_id)
    TextView text_remove_id;
    @BindView(R.id.search_edittext_id)
    EditText search_edittext_id;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    private SearchFragmentPagerAdapter viewpagerAdapter;
    private TagBaseAdapter hotAdapter;
    private TagHistoryAdapter historyAdapter;
    @BindView(R.id.search_record_lv)
    TagCloudLayout search_record_lv;
    @BindView(R.id.ll_history_id)
    LinearLayout llHistoryId;
    @BindView(R.id.view_driver_id)
    View viewDriverId;
    /**
     * Result panel; made visible only by reflushListView, and hidden at start and whenever history
     * reload finds stored rows.
     */
    @BindView(R.id.ll_searchresult_id)
    LinearLayout ll_searchresult_id;
    @BindView(R.id.ll_root_id)
    LinearLayout ll_root_id;

    @BindView(R.id.search_clear_ll)
    LinearLayout search_clear_ll;


    /*分页属性*/
    private boolean isRefresh = false;
    private int page = 1;
    private static final int pageSize = 15;


    @Override
    public int setMyContentView() {
        return R.layout.search_main_layout;
    }

    @Override
    public void initView() {
        title_toolbar.setText("搜索");
        // The pager must exist before any search runs, since reflushListView reaches the result
        // fragments through viewpagerAdapter.
        initViewPager();

        ll_searchresult_id.setVisibility(View.GONE);

        // The adapter is attached before getHotSearchData starts, because the request's result is
        // added straight to it.
        hotAdapter = new TagBaseAdapter(this);
        tagclout_layout.setAdapter(hotAdapter);
        //获取
        getHotSearchData();

        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);//第二个参数为每行显示个数
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//设置布局方向，OrientationHelper.HORIZONTAL为横向
        historyAdapter = new TagHistoryAdapter(this);
        search_record_lv.setAdapter(historyAdapter);
        //edittext change
        search_edittext_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on every edit and reads the whole field. Typing only edits the word: the
                // keyboard's search key, Enter and 搜索 save it as history and search it.
                String con2 = search_edittext_id.getText().toString();
                // Emptying the field, including through search_clear_ll, lands in the else branch
                // and shows the 请输入内容 toast.
                if (con2 != null && !"".equals(con2)) {
                    ll_root_id.setVisibility(View.GONE);
                } else {
                    TUtils.toast("请输入内容");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches keep the 搜索 text hidden and the cancel text shown; they differ in
                // the clear button and the hot/history panel, and the empty branch also reloads
                // stored history.
                String ss = editable.toString();
                if (ss.length() > 0) {//可以清空 edt
                    search_clear_ll.setVisibility(View.VISIBLE);
                    text_search_id.setVisibility(View.GONE);
                    text_remove_id.setVisibility(View.VISIBLE);
                    ll_root_id.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(ss)) {
                    search_clear_ll.setVisibility(View.GONE);
                    text_search_id.setVisibility(View.GONE);
                    text_remove_id.setVisibility(View.VISIBLE);
                    ll_root_id.setVisibility(View.VISIBLE);
                    udaptRecodeListView();
                }
            }
        });

        search_edittext_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // The IME search action refreshes even on empty text; a non-empty word is saved as
                // a history row. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                        // 收起键盘
                    }
                    ll_root_id.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(search_edittext_id.getText().toString())) {
                        new SearchHisBean(search_edittext_id.getText().toString()).save();
                    }

                    reflushListView();

                    flag = true;
                }
                return flag;
            }
        });

        search_edittext_id.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                // Only key-down is handled, so one Enter press searches once; with an empty field
                // it neither saves, refreshes nor hides ll_root_id, yet still consumes the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                        // 收起键盘
                    }

                    if (!StringUtils.isEmpty(search_edittext_id.getText().toString())) {
                        new SearchHisBean(search_edittext_id.getText().toString()).save();
                        reflushListView();
                    }
                    flag = true;
                }
                return flag;
            }
        });

        //item click

        search_record_lv.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The word is already a history row, so it is only searched.
                SearchHisBean bean = historyAdapter.getItem(position);
                String content = bean.getContent();
                //edittext set content,refulsh
                search_edittext_id.setText(content);
                ll_root_id.setVisibility(View.GONE);
                //reflush data
                reflushListView();
            }
        });

        tagclout_layout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // A hot word is saved as a history row, then searched.
                HotSearchBean bean = hotAdapter.getItem(position);
                String content = bean.getContent();
                //edittext set content,refulsh
                search_edittext_id.setText(content);
                // Saves with no check for an existing row, so picking the same hot word twice
                // stores two rows.
                new SearchHisBean(content).save();
                ll_root_id.setVisibility(View.GONE);
                //reflush data
                reflushListView();
            }
        });

        // History is loaded once here and reloaded later only when the field becomes empty.
        udaptRecodeListView();

    }

    /*初始化tablayout+viewagepage*/
    private void initViewPager() {
        // Fragments are added news first, then subscriptions; reflushListView reads pages 0 and 1
        // and casts both to RefreshDataListener, so each must implement it.
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragmentlist = new ArrayList<>();
        fragmentlist.add(new SearchNewsFragment());
        fragmentlist.add(new SearchSubscribeFragment());

        viewpagerAdapter = new SearchFragmentPagerAdapter(manager);
        viewpagerAdapter.setFragments(fragmentlist);
        viewpagerSearchId.setAdapter(viewpagerAdapter);
        tablayoutId.setupWithViewPager(viewpagerSearchId);

        viewpagerSearchId.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip's selected tab in step with the page shown.
                tablayoutId.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.text_remove_id, R.id.text_search_id, R.id.search_clear_tv, R.id.search_ll, R.id.search_clear_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_remove_id:
                finish();
                break;
            // text_search_id and search_ll take the same steps: an empty field only toasts;
            // otherwise ll_root_id is hidden, the word is saved as a new row with no duplicate
            // check, the keyboard is hidden via the field's window token, and both result pages
            // are refreshed.
            case R.id.text_search_id:
                String con2 = search_edittext_id.getText().toString();
                if (con2 != null && !"".equals(con2)) {
                    ll_root_id.setVisibility(View.GONE);
                    SearchHisBean bean1 = new SearchHisBean(con2);
                    bean1.save();

                    InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(search_edittext_id.getWindowToken(), 0); //强制隐藏键盘

                    //reflush list
                    reflushListView();

                } else {
                    TUtils.toast("请输入内容");
                }

                break;
            case R.id.search_ll:
                String con = search_edittext_id.getText().toString();
                if (con != null && !"".equals(con)) {
                    ll_root_id.setVisibility(View.GONE);
                    SearchHisBean bean = new SearchHisBean(con);
                    bean.save();

                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_edittext_id.getWindowToken(), 0); //强制隐藏键盘

                    //reflush list
                    reflushListView();

                } else {
                    TUtils.toast("请输入内容");
                }
                break;

            // Setting empty text fires afterTextChanged's empty branch, which shows ll_root_id
            // again and reloads history; the visibility lines above match what that branch sets.
            case R.id.search_clear_ll:
                LogUtils.i("clear-->");
                search_clear_ll.setVisibility(View.GONE);
                text_remove_id.setVisibility(View.VISIBLE);
                text_search_id.setVisibility(View.GONE);
                search_edittext_id.setText("");
                break;
            // Deletes every stored SearchHisBean row and empties both the adapter and the tag
            // layout; the history panel stays hidden until udaptRecodeListView finds rows again.
            case R.id.search_clear_tv:
                llHistoryId.setVisibility(View.GONE);
                LogUtils.i("clear-->" + historyAdapter.getCount());
                DataSupport.deleteAll(SearchHisBean.class);
                historyAdapter.clearData();
                search_record_lv.clearData();
                break;
        }
    }

    /**
     * Sends the field's current text, empty when reached from the IME action on an empty field, to
     * both result pages, then shows the result panel; ll_root_id is left as it is.
     */
    private void reflushListView() {
        LogUtils.i("pull--visible");
        // Positions 0 and 1 must hold RefreshDataListener objects, otherwise the cast throws
        // ClassCastException.
        RefreshDataListener fragment1 = (RefreshDataListener) viewpagerAdapter.getItem(0);
        RefreshDataListener fragment2 = (RefreshDataListener) viewpagerAdapter.getItem(1);
        fragment1.refreshData(search_edittext_id.getText().toString());
        fragment2.refreshData(search_edittext_id.getText().toString());
        ll_searchresult_id.setVisibility(View.VISIBLE);
    }

    /**
     * Reads every SearchHisBean row and reverses the list: if findAll returns a, b, c, the cloud
     * gets c, b, a. With rows, it shows the history panel and divider and hides results; with
     * none, it hides only the history panel and divider.
     */
    private void udaptRecodeListView() {
        List<SearchHisBean> list = DataSupport.findAll(SearchHisBean.class);
        LogUtils.i("list-->" + list.size());
        if (list != null && list.size() > 0)
            Collections.reverse(list);
        LogUtils.i("收藏数据--->" + null);
        if (list != null && list.size() > 0) {
            LogUtils.i("收藏数据--->" + list.get(0).getContent());
            ll_root_id.setVisibility(View.VISIBLE);
            llHistoryId.setVisibility(View.VISIBLE);
            viewDriverId.setVisibility(View.VISIBLE);
            ll_searchresult_id.setVisibility(View.GONE);
            historyAdapter.addData(list);
            historyAdapter.notifyDataSetChanged();
        } else {// has no data
            llHistoryId.setVisibility(View.GONE);
            viewDriverId.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
    private void getHotSearchData() {
        // The request runs on the io scheduler; a response whose code is not the string "200", a
        // null code included, is dropped by the filter and never reaches the subscriber, and the
        // rest are delivered on the main thread where the adapter is changed.
        Factory.provideHttpService().newsHotSearch()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<HotSearchEntity, Boolean>() {
                    @Override
                    public Boolean call(HotSearchEntity entity) {
                        LogUtils.i("hotcode-->" + entity.code);
                        if ("200".equals(entity.code))
                            return true;
                        else
                            return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HotSearchEntity>() {
                    @Override
                    public void call(HotSearchEntity entity) {

                        // Because of the filter above, the code check below is always true, and
                        // only a null list leads to the toast.
                        List<HotSearchBean> mylist = entity.data;
                        LogUtils.i("hotbean-->" + (mylist == null ? 0 : mylist.size()));
                        if ("200".equals(entity.code)) {// 成功
                            if (mylist == null) {
                                TUtils.toast("暂无数据");
                            } else {
                                hotAdapter.addData(mylist);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // An error ends the stream with nothing shown and no retry, so the hot-word
                    // cloud stays as it was.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    /**
     * BaseAdapter that shows one gride_item row per HotSearchBean, with the bean's content as the
     * row text.
     */
    private class GridViewAdapter extends BaseAdapter {
        protected LayoutInflater inflater;
        List<HotSearchBean> listhot;


        public GridViewAdapter(Context context) {

            inflater = LayoutInflater.from(context);
            listhot = new ArrayList<HotSearchBean>();
        }

        /**
         * Replaces the list reference with the caller's list, so later changes to it show through;
         * a null list makes getCount throw NullPointerException.
         */
        public void setData(List<HotSearchBean> listhot) {
            this.listhot = listhot;
        }

        @Override
        public int getCount() {
            return listhot.size();
        }

        @Override
        public Object getItem(int position) {
            return listhot.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given, else inflates a row with no parent; only the text is
            // reset for the position.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.gride_item, null);
            TextView textView = (TextView) convertView.findViewById(R.id.gride_item_id);
            textView.setText(listhot.get(position).getContent());

            return convertView;
        }

    }

}
