/*
 * Shows a "where to play" screen made of three parts: a grid of up to eight play types, a
 * drop-down menu of top-level categories with their child lists, and a paged order list below that
 * is loaded per category. initData attaches both adapters before it starts the category request.
 * That request's response builds the menu, loads category 0 and only then binds load-more. Page,
 * mFlagRefresh and CurrentTypeId are shared by initList, the tab and child click handlers and the
 * load-more listener. Each new choice resets to page 1 in replace mode, while load-more bumps Page
 * and appends.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.drop.DropDownMenu;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.model.life.newbean.OrderBean;
import com.belvaren.bjchangping.model.life.newbean.OrderEntity;
import com.belvaren.bjchangping.model.life.newbean.PlayHighTypeBean;
import com.belvaren.bjchangping.model.life.newbean.PlayHighTypeEntity;
import com.belvaren.bjchangping.model.life.newbean.PlayTypeBean;
import com.belvaren.bjchangping.model.life.newbean.PlayTypeEntity;
import com.belvaren.bjchangping.module.life.adapter.GirdDropDownAdapter;
import com.belvaren.bjchangping.module.life.adapter.OrderAdapter;
import com.belvaren.bjchangping.module.life.adapter.PlayTypeAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 玩
 */

public class PlayActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.recycler_type)
    RecyclerView mTYPERecycler;

    @BindView(R.id.recycler_id)
    RecyclerView recycler_id;

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * Paged order list adapter; setListData replaces or appends its rows depending on
     * mFlagRefresh.
     */
    OrderAdapter adapter;

    /**
     * Every play type received from the type request, kept so the change button can draw a fresh
     * random eight from the full set.
     */
    List<PlayTypeBean> TypeList;

    /**
     * True means the next order response replaces the list (a new category at page 1); false means
     * it appends (load-more). It also decides whether a failure rolls Page back.
     */
    boolean mFlagRefresh = true;
    /**
     * One-based page sent with each order request; load-more increments it and a failed load-more
     * decrements it back.
     */
    int Page = 1;
    /**
     * Rows per page; a response with fewer rows than this ends load-more, e.g. 12 of 15.
     */
    int PageSize = 15;

    private PlayTypeAdapter TYPEadapter;

    private GirdDropDownAdapter cityAdapter;
    private GirdDropDownAdapter ageAdapter;
    private GirdDropDownAdapter sexAdapter;

    /**
     * The category last loaded (a tab's or a chosen child's), so load-more keeps paging it.
     */
    private String CurrentTypeId;

    /**
     * Tab titles, one per top-level category, kept in the same order as popupViews because the
     * menu pairs them by index.
     */
    private ArrayList<String> headers = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();

    private List<PlayHighTypeBean.ChildsEntity> citys = new ArrayList<>();
    private List<PlayHighTypeBean.ChildsEntity> ages = new ArrayList<>();
    private List<PlayHighTypeBean.ChildsEntity> sexs = new ArrayList<>();

    private List<PlayHighTypeBean> listtype = new ArrayList<>();


    List<StoreBean> list;

    @Override
    public int setMyContentView() {
        return R.layout.activity_play;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("去哪玩");
        // Both adapters must exist before initPlay runs, because its response calls initList and
        // setOnLoadMoreListener on adapter.
        initTYPEAdapter();
        initAdapter();
        initPlay();

    }

    @OnClick(R.id.iv_change)
    public void ChangeType(View view) {
        // Redraws the grid from TypeList; before the type request succeeds that list is empty, so
        // the grid is cleared.
        setListDataType(TypeList);
    }

    /**
     * 初始化三个下拉框
     */
    private void initDrop() {

        //city
        final ListView cityView = new ListView(activity);

        cityAdapter = new GirdDropDownAdapter(activity, citys);

        cityView.setDividerHeight(0);
        cityView.setAdapter(cityAdapter);

        //ages
        ListView ageView = new ListView(activity);
        ageView.setDividerHeight(0);
        ageAdapter = new GirdDropDownAdapter(activity, ages);
        ageView.setAdapter(ageAdapter);


        //sexs
        ListView sexView = new ListView(activity);
        sexView.setDividerHeight(0);
        sexAdapter = new GirdDropDownAdapter(activity, sexs);
        sexView.setAdapter(sexAdapter);

        popupViews.add(cityView);
        popupViews.add(ageView);
        popupViews.add(sexView);

        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Position 0 restores the tab's header title and any other position shows the
                // picked child's name; this only relabels and closes, no list request is made.
                mDropDownMenu.setTabText(position == 0 ? headers.get(0) : citys.get(position).getName());
                mDropDownMenu.closeMenu();
            }
        });

        ageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers.get(1) : ages.get(position).getName());
                mDropDownMenu.closeMenu();
            }
        });

        sexView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers.get(2) : sexs.get(position).getName());
                mDropDownMenu.closeMenu();

            }
        });
    }

    /**
     * 按类型分页加载列表
     *
     * @param typeId
     */

    public void initList(String typeId) {
        // Page and PageSize are sent as decimal strings. "200" fills the list; "209" (no places)
        // empties a new choice's list and ends paging; any other code or an error during
        // load-more undoes its Page++ and lets the footer ask again.
        CurrentTypeId = typeId;
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("Page", "" + Page);
        map.put("PageSize", "" + PageSize);
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the adapter calls below run on the UI thread.
        Factory.provideHttpService().getplaylist(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderEntity data) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderEntity>() {
                               @Override
                               public void call(OrderEntity datas) {
                                   if ("200".equals(datas.code)) {
                                       setListData(datas.data);
                                   } else if ("209".equals(datas.code)) {
                                       // During load-more a 209 keeps the rows already shown and
                                       // only stops further paging.
                                       if (mFlagRefresh) {
                                           adapter.setNewData(new ArrayList<OrderBean>());
                                       }
                                       adapter.loadMoreEnd(true);
                                   } else if (!mFlagRefresh) {
                                       Page--;
                                       adapter.loadMoreFail();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                                // Rolling back means the retry asks for the same page again: Page
                                // 3 fails, drops back to 2, and the next load-more requests 3 once
                                // more.
                                if (!mFlagRefresh) {
                                    Page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        });
    }

    /**
     * RecycleView加载
     */

    private void initTYPEAdapter() {
        //初始化
        TypeList = new ArrayList<>();
        //适配器
        TYPEadapter = new PlayTypeAdapter(null);
        //平铺
        GridLayoutManager manager = new GridLayoutManager(activity, 4);

        // Four columns, so the at most eight items shown fill two rows.
        mTYPERecycler.setLayoutManager(manager);
        mTYPERecycler.setAdapter(TYPEadapter);
        TYPEadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlayTypeBean bean = (PlayTypeBean) adapter.getItem(position);
                // Opens the order screen for the tapped type by its id and name; it does not
                // filter this page's list.
                PageCtrl.start2OrderActivity(activity, bean.getId(), bean.getName());
            }
        });

        // The type request starts only after the grid adapter is attached, so its response always
        // has a target.
        initPlayType();
    }

    private void initPlayType() {

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService().getplayType(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<PlayTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(PlayTypeEntity data) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlayTypeEntity>() {
                               @Override
                               public void call(PlayTypeEntity datas) {
                                   if ("200".equals(datas.code)) {
                                       // Appends to TypeList, so it holds every type received,
                                       // while the grid shows at most eight of them.
                                       TypeList.addAll(datas.data);
                                       setListDataType(datas.data);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        });
    }

    private void initPlay() {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        Factory.provideHttpService().gethighType(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<PlayHighTypeEntity, Boolean>() {
                    @Override
                    public Boolean call(PlayHighTypeEntity data) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlayHighTypeEntity>() {
                               @Override
                               public void call(final PlayHighTypeEntity entity) {
                                   LogUtils.i("1111111111" + entity.data.get(0).getName());
                                   if ("200".equals(entity.code)) {
                                       // Each top-level category adds one header and one popup
                                       // ListView at the same index, so tab i opens category i's
                                       // children.
                                       for (int i = 0; i < entity.data.size(); i++) {
                                           headers.add(entity.data.get(i).getName());
                                           listtype = entity.data;

                                           // Each pass gets its own list and adapter, captured by
                                           // that popup's listener, so a click position indexes
                                           // that category's children only.
                                           final List<PlayHighTypeBean.ChildsEntity> list =new ArrayList<>();

                                           final ListView listView = new ListView(activity);
                                           listView.setDividerHeight(0);
                                           final GirdDropDownAdapter adater = new GirdDropDownAdapter(activity, list);

                                           listView.setAdapter(adater);
                                           listView.setBackgroundColor(getResources().getColor(R.color.white_66));

                                           list.addAll(entity.data.get(i).getChilds());
                                           // The children are copied in after the adapter is set,
                                           // so the adapter must be told its data changed.
                                           adater.notifyDataSetChanged();
                                           popupViews.add(listView);
                                           listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                   // Marks the picked row as checked in that popup's
                                                   // own adapter.
                                                   adater.setCheckItem(position);
                                                   mDropDownMenu.closeMenu();
                                                   // Loads orders for the chosen child category's id,
                                                   // from page 1 in replace mode.
                                                   Page=1;
                                                   mFlagRefresh=true;
                                                   initList(list.get(position).getId());
                                               }
                                           });

                                       }
                                       TextView contentView = new TextView(activity);
                                       // An empty view 2 pixels high is what the menu receives as
                                       // its content view.
                                       contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                                       LogUtils.i("1111111111"+headers.size());
                                       mDropDownMenu.setOnTabClickListener(new DropDownMenu.OnTabClickListener() {
                                           @Override
                                           public void OnTabClick(int position) {
                                               // Tab position indexes entity.data, whose order
                                               // matches headers, so tapping tab 2 loads category
                                               // 2's id from page 1 in replace mode.
                                               Page=1;
                                               mFlagRefresh=true;
                                               initList(entity.data.get(position).getId());
                                           }
                                       });

                                       // headers and popupViews were filled in the same loop, so
                                       // their sizes and order match here.
                                       mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);

                                       // First load uses category 0.
                                       initList(entity.data.get(0).getId());
                                       // Load-more is bound only once categories exist. It switches
                                       // to append mode for the next page of the category last
                                       // loaded.
                                       adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                           @Override
                                           public void onLoadMoreRequested() {
                                               Page++;
                                               mFlagRefresh = false;
                                               initList(CurrentTypeId);
                                           }
                                       }, recycler_id);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("throwable--" + throwable.getMessage());
                            }
                        });
    }

    /**
     * recycleview 加载数据
     *
     * @param list
     */

    public void setListDataType(List<PlayTypeBean> list) {
        // Eight or fewer types are shown as they are, in their original order.
        if (list.size() <= 8) {
            TYPEadapter.setNewData(list);
            TYPEadapter.notifyDataSetChanged();
        } else {
            // 从随机位置起循环取 8 个
            List<PlayTypeBean> list1 = new ArrayList<>();
            List<PlayTypeBean> newList = new ArrayList<>();
            // Doubling the list lets a window that starts near the end wrap round: with 10 types
            // and k = 7 the window takes indices 7, 8, 9 and then 0 to 4. Since k is at most size
            // - 1 and size exceeds 8, k + 8 never passes twice the size.
            list1.addAll(list);
            list1.addAll(list);
            Random random = new Random();
            int k = random.nextInt(list.size());
            newList.addAll(list1.subList(k, k + 8));
            TYPEadapter.setNewData(newList);
            TYPEadapter.notifyDataSetChanged();
        }

    }

    /**
     * 加载以下recycleview
     */
    private void initAdapter() {
        //非xml设置间距 设置属性和颜色  RecycleViewDivider
        int height = (int) getResources().getDimension(R.dimen.x2);
        // Draws a divider between order rows, with its height taken from dimen x2 and its colour
        // from color_e8e8e8.
        recycler_id.addItemDecoration(new RecycleViewDivider(
                activity, 0, height, getResources().getColor(R.color.color_e8e8e8)));
        adapter = new OrderAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        //设置方向 垂直
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_id.setLayoutManager(manager);
        recycler_id.setAdapter(adapter);
        // Child-view clicks in order rows go to this activity's onItemChildClick.
        adapter.setOnItemChildClickListener(this);
    }

    public void setListData(List<OrderBean> list) {
        // Replace mode swaps in this page; append mode adds it and clears the footer's loading
        // state.
        if (mFlagRefresh) {
            adapter.setNewData(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
        LogUtils.i("size-->" + adapter.getData().size());
        // A short page means there are no more pages: with PageSize 15 a page of 12 ends
        // load-more, while a full page of 15 leaves it on and a following 209 ends it.
        if (list.size() < PageSize) {
            //加载完毕
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onBackPressed() {
        // 退出activity前关闭菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        OrderBean bean = (OrderBean) adapter.getItem(position);
        // Opens the detail screen for the tapped order by its id.
        PageCtrl.start2PlayDetialActivity(activity, bean.getId());

    }
}
