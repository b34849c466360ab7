/*
 * Lists notifications with pull-to-refresh and paged load-more. initData attaches the adapter and
 * fires the first request. onRefresh resets Page to 1 and sets mFlagRefresh, while
 * onLoadMoreRequested raises Page, and both call initList. initList's callbacks read mFlagRefresh
 * to replace or append rows, then clear it. Unlike the message list, a refresh starts at once and
 * rows have no click handling.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.usercenter.NotifyBean;
import com.belvaren.bjchangping.model.usercenter.NotifyEntity;
import com.belvaren.bjchangping.module.personal.adapter.NotifyAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A notification list that reuses the message layout and the same paging rules, with a request
 * that carries siteid and the page.
 */
public class NotifyFragment extends BaseFragment implements
		OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
	@BindView(R.id.recycler_message)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_layout)
	SmartRefreshLayout swipe_layout;

	NotifyAdapter adapter;

	/**
	 * 1-based; raised before each load-more and stepped back when that page fails or returns a
	 * non-200 code.
	 */
	int Page = 1;
	int PageSize = 15;
	boolean mFlagRefresh;
	List<NotifyBean> list;

	@Override
	public int setMyContentView() {
		return R.layout.fragment_message;
	}

	@Override
	public void initView() {

	}

	public static NotifyFragment newInstance() {
		return new NotifyFragment();
	}

	@Override
	public void initData() {
		// The adapter is attached before initList; the response arrives later on the main thread.
		list = new ArrayList<>();
		adapter = new NotifyAdapter(list);
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
		initList();
		int height = (int) getResources().getDimension(R.dimen.x2);
		recyclerView.addItemDecoration(new RecycleViewDivider(activity,
				LinearLayoutManager.HORIZONTAL, height, getResources()
						.getColor(R.color.color_e8e8e8)));
		swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
		swipe_layout.setOnRefreshListener(this);
		adapter.setOnLoadMoreListener(this, recyclerView);
	}

	private void initList() {
		Map<String, String> map = new HashMap<>();
		// siteid is fixed at "1" and no uid is sent, so the request depends only on the page
		// values.
		map.put("siteid", "1");
		map.put("Page", Page + "");
		map.put("PageSize", PageSize + "");
		Factory.provideHttpService().my_notity(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<NotifyEntity, Boolean>() {
					@Override
					public Boolean call(NotifyEntity notifiEntity) {
						return true;
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<NotifyEntity>() {
					@Override
					public void call(NotifyEntity notifiEntity) {
						LogUtils.e("code--" + notifiEntity.code);
						LogUtils.e("code--" + notifiEntity.msg);
						if (mFlagRefresh) {
							swipe_layout.finishRefresh();
						}
						if ("200".equals(notifiEntity.code)) {
							setListData(notifiEntity.data);
							adapter.notifyDataSetChanged();
							LogUtils.e("" + list.size());
						} else {
							// On refresh, Page stays at 1 and the rows are left as they were; the
							// header has already been closed above.
							if(!mFlagRefresh)
							Page--;
						}
						mFlagRefresh = false;
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("throwable--" + throwable.getMessage());
						if (mFlagRefresh) {
							swipe_layout.finishRefresh();
						} else {
							// For example, a failed page 4 sets Page back to 3, so the next
							// load-more asks for 4 again.
							Page--;
							adapter.loadMoreFail();
						}
						mFlagRefresh = false;
					}
				});
	}

	private void setListData(List<NotifyBean> list) {
		// A refresh replaces all rows; load-more appends them and marks loading complete.
		if (mFlagRefresh) {
			adapter.setNewData(list);
			adapter.notifyDataSetChanged();
		} else {
			adapter.addData(list);
			adapter.notifyDataSetChanged();
			adapter.loadMoreComplete();
		}
		LogUtils.i("size-->" + adapter.getData().size());
		// With PageSize 15, a page of 6 ends paging, and so does an empty refresh result.
		if (list.size() < PageSize) {
			adapter.loadMoreEnd(true);
		}
	}


	@Override
	public void onLoadMoreRequested() {
		Page++;
		initList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Set synchronously, with no delay, before the request goes out, so the response is always
		// handled as a refresh.
		mFlagRefresh = true;
		Page = 1;
		initList();
	}
}
