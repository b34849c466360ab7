/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and lets the user
 * reply to a message or open the item it replied to. initData builds the adapter and fires the
 * first page request through initList. onRefresh resets Page to 1 and sets mFlagRefresh, while
 * onLoadMoreRequested raises Page, and both end in initList. The response callbacks read
 * mFlagRefresh to choose between replacing and appending rows, then clear it. Page and the flag
 * are therefore shared between the triggers and the async callbacks. A reply goes through
 * ReplyDialog into sendComment.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.custorm.RecycleViewDivider;
import com.belvaren.bjchangping.custorm.smartrefreshalayout.ClassHeader_other;
import com.belvaren.bjchangping.model.news.ComResultEntity;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.usercenter.MessageBean;
import com.belvaren.bjchangping.model.usercenter.MessageEntity;
import com.belvaren.bjchangping.module.news.activity.NewsAlbum_Activity;
import com.belvaren.bjchangping.module.news.activity.NewsDetailActivity;
import com.belvaren.bjchangping.module.news.activity.NewsVideoActivity;
import com.belvaren.bjchangping.module.news.activity.ZhuantiActivity;
import com.belvaren.bjchangping.module.news.dialog.ReplyDialog;
import com.belvaren.bjchangping.module.personal.adapter.MessageAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;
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

public class MessageFragment extends BaseFragment implements
		OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
		BaseQuickAdapter.OnItemChildClickListener {
	@BindView(R.id.recycler_message)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_layout)
	SmartRefreshLayout swipe_layout;

	MessageAdapter adapter;

	/**
	 * Page is 1-based. It is raised before each load-more request and stepped back if that page
	 * comes back with a non-200 code or fails.
	 */
	int Page = 1;
	/**
	 * Rows asked for per request; a page shorter than this is taken as the last one.
	 */
	int PageSize = 15;
	/**
	 * True only from a pull-to-refresh until its response is handled. Both callbacks use it to
	 * decide whether to close the refresh header or to treat the result as a load-more page.
	 */
	boolean mFlagRefresh;
	private List<MessageBean> list;

	@Override
	public int setMyContentView() {
		return R.layout.fragment_message;
	}

	public static MessageFragment newInstance() {
		return new MessageFragment();
	}

	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		init();
	}

	/**
	 * initList runs before the adapter is attached and the listeners are set. This works because
	 * its result is delivered later on the main thread through observeOn, by which time the rest
	 * of init has finished.
	 */
	public void init() {

		list = new ArrayList<>();
		adapter = new MessageAdapter(list, activity);
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		manager.setOrientation(LinearLayoutManager.VERTICAL);

		initList();
		recyclerView.setLayoutManager(manager);
		// The divider thickness comes from dimen x2, truncated to whole pixels by the cast.
		int height = (int) getResources().getDimension(R.dimen.x2);
		recyclerView.addItemDecoration(new RecycleViewDivider(activity,
				LinearLayoutManager.HORIZONTAL, height, getResources()
						.getColor(R.color.color_e8e8e8)));
		swipe_layout.setRefreshHeader(new ClassHeader_other(activity));
		swipe_layout.setOnRefreshListener(this);
		adapter.setOnItemChildClickListener(this);
		adapter.setOnLoadMoreListener(this, recyclerView);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 点击进入咨询
	 * 
	 * @param quickAdapter
	 * @param view
	 * @param position
	 */
	private void ReplyItemClick(BaseQuickAdapter quickAdapter, View view,
			int position) {
		// Routes on replyto's rtype: "1" opens NewsDetailActivity, "2" the album screen with
		// rvalue set to the nid, "4" ZhuantiActivity with nid, and "6" NewsVideoActivity. Any
		// other rtype leaves flag false, so nothing starts.
		Intent intent = new Intent();
		intent.putExtra("from", "collection");
		boolean flag = false;
		MessageBean mesbean = (MessageBean) quickAdapter.getItem(position);
		// Only nid and imgs are copied into the NewsBean passed as "newbean".
		NewsBean nb = new NewsBean();
		nb.setNid(mesbean.getReplyto().getNid());
		nb.setImgs(mesbean.getReplyto().getImgs());
		if ("1".equals(mesbean.getReplyto().getRtype())) {
			intent.putExtra("newbean", nb);
			intent.setClass(activity, NewsDetailActivity.class);
			flag = true;

		} else if ("2".equals(mesbean.getReplyto().getRtype())) {
			// 进入图集
			intent.putExtra("newbean", nb);
			intent.putExtra("rvalue", mesbean.getReplyto().getNid());

			intent.setClass(activity, NewsAlbum_Activity.class);
			flag = true;
		} else if ("4".equals(mesbean.getReplyto().getRtype())) {
			intent.putExtra("newbean", nb);
			intent.putExtra("nid", nb.getNid());
			intent.setClass(activity, ZhuantiActivity.class);
			flag = true;
		} else if ("6".equals(mesbean.getReplyto().getRtype())) {// 视频
			// 进入视频

			intent.putExtra("newbean", nb);
			flag = true;
			intent.setClass(activity, NewsVideoActivity.class);
		}
		if (flag) {
			startActivity(intent);
			// Runs right after startActivity so the transition applies to the screen just started.
			AAnim.startScreen(activity);
		}
	}

	private void initList() {
		Map<String, String> map = new HashMap<>();
		// Page and PageSize are sent as strings; uid comes from the stored user.
		map.put("Page", Page + "");
		map.put("PageSize", PageSize + "");
		map.put("uid", spu.getUser().getUid());
		Factory.provideHttpService().my_message(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<MessageEntity, Boolean>() {
					@Override
					public Boolean call(MessageEntity messageEntity) {
						return true;
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MessageEntity>() {
					@Override
					public void call(MessageEntity messageEntity) {
						LogUtils.e("code--" + messageEntity.code);
						LogUtils.e("code--" + messageEntity.msg);
						// Closes the pull-to-refresh header whatever the response code.
						if (mFlagRefresh) {
							swipe_layout.finishRefresh();
						}
						if ("200".equals(messageEntity.code)) {
							setListData(messageEntity.data);
							adapter.notifyDataSetChanged();
							LogUtils.e("" + list.size());
						} else {
							// A refresh keeps Page at 1 on a non-200 code and leaves the rows
							// unchanged.
							if (!mFlagRefresh)
								Page--;
						}
						// Cleared in both callbacks, so the next response is treated as load-more
						// unless onRefresh sets the flag again first.
						mFlagRefresh = false;
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.i("throwable--" + throwable.getMessage());
						if (mFlagRefresh) {
							swipe_layout.finishRefresh();
						} else {
							// For example, if page 3 fails, Page drops back to 2; the next scroll
							// raises it to 3 again and retries that page. loadMoreFail lets the
							// adapter show its failed state.
							Page--;
							adapter.loadMoreFail();
						}
						mFlagRefresh = false;
					}
				});
	}

	@Override
	public void onLoadMoreRequested() {
		Page++;
		initList();
	}

	public void setListData(List<MessageBean> list) {

		// A refresh replaces all rows with this page; load-more appends the page and marks loading
		// complete.
		if (mFlagRefresh) {
			adapter.setNewData(list);
			adapter.notifyDataSetChanged();
		} else {
			adapter.addData(list);
			adapter.notifyDataSetChanged();
			adapter.loadMoreComplete();
		}
		LogUtils.i("size-->" + adapter.getData().size());
		// With PageSize 15, a full page of 15 keeps load-more on, but a page of 9 calls
		// loadMoreEnd and stops further requests. This also runs on refresh, so an empty first
		// page ends paging at once.
		if (list.size() < PageSize) {
			adapter.loadMoreEnd(true);
		}
	}

	@Override
	public void onItemChildClick(final BaseQuickAdapter adapter, View view,
			final int position) {

		// Captured as final so the dialog's listener can read it when the user submits.
		final MessageBean message = (MessageBean) adapter.getItem(position);
		switch (view.getId()) {

		case R.id.reply_message:
			// The submitted text is sent as a reply, with this message's cid as the parent and its
			// replyto nid and type.
			ReplyDialog dialog = new ReplyDialog(activity,
					R.style.ChangeNamedialog, new ReplyDialog.InputListener() {
						@Override
						public void inputstr(String string) {
							sendComment(string,
									message.getCid(),message.getReplyto().getNid(),message.getReplyto().getType());
						}
					});
			dialog.show();
			break;

		case R.id.tv_title:
			ReplyItemClick(adapter, view, position);
			break;
		default:
			break;
		}
	}

	/**
	 * 发送评论
	 * 
	 * @param content
	 *            评论内容
	 */
	private void sendComment(String content, final String cid,String nid, String type) {
		Map<String, String> map = new HashMap<String, String>();
		// nid is sent both as nid and as title; siteid is fixed at "1".
		map.put("nid", nid);
		map.put("uid", spu.getUser().getUid());
		map.put("type", type);
		map.put("title", nid);
		map.put("content", content);
		map.put("cid", cid);
		map.put("json_url", "fsdfsdfsfs");
		map.put("siteid", "1");
		Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map))
				.onBackpressureBuffer().subscribeOn(Schedulers.io())
				.filter(new Func1<ComResultEntity, Boolean>() {
					@Override
					public Boolean call(ComResultEntity entity) {
						LogUtils.i("200-->" + entity.code);
						if ("200".equals(entity.code)) {
							LogUtils.i("200-->" + "成功");
							return true;
						} else {
							LogUtils.i("200" + "失败");
							return false;
						}
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ComResultEntity>() {
					@Override
					public void call(ComResultEntity entity) {
						if ("200".equals(entity.code)) {
							TUtils.toast("评论成功");

						} else {
							TUtils.toast(entity.msg);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						TUtils.toast("评论失败");
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// mFlagRefresh and Page are set only when the delayed runnable fires. Until then, a
		// load-more response that arrives is still handled as an append.
		refreshlayout.getLayout().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 延时2000毫秒刷新
				mFlagRefresh = true;
				Page = 1;
				initList();
			}
		}, 2000);
	}
}
