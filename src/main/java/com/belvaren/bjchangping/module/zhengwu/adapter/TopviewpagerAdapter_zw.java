/*
 * Supplies banner pages from a list of ZhengWuFlashBean. Each page is an ImageView that loads the
 * bean's picture and, when tapped, opens its news URL in LifeDetialActivity. getBean, getPosition
 * and getView map positions onto the list with modulo, so an index past the end wraps around,
 * while getCount reports the plain list size. setData replaces the list and notifies; clearData
 * alone does not notify.
 */
package com.belvaren.bjchangping.module.zhengwu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.App;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuFlashBean;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.news.adapter.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopviewpagerAdapter_zw extends RecyclingPagerAdapter {

	private List<ZhengWuFlashBean> list = new ArrayList<ZhengWuFlashBean>();
	public ZhengWuFlashBean getBean(int position){
		// Example: with three beans, position 7 returns the bean at 7 % 3 = 1. An empty list
		// returns null, avoiding a modulo by zero.
		return list.size ()==0?null:list.get(position%list.size());

	}

	public void setData(List<ZhengWuFlashBean> mViewPagelist) {
		clearData ();
		addData(mViewPagelist);
	}

	public int getListSize(){
		return list.size ();
	}

	public  void addData(List<ZhengWuFlashBean> mViewPagelist){
		list.addAll (mViewPagelist);
		this.notifyDataSetChanged();
	}
	public void clearData(){
		list.clear ();
	}

	private String tid;
	public TopviewpagerAdapter_zw(Context mcontext) {
		context = mcontext;
	}

	public void setTid(String mtid){
		tid = mtid;
	}

	@Override
	public int getCount() {
		return list.size();
	}



	public int getPosition(int position){
		// An empty list maps every position to 0, avoiding a modulo by zero.
		return  list.size()==0?0:position%list.size();
	}
	private Context context;
	@Override
	public View getView(int position, View convertView, ViewGroup container) {


		// A new ImageView is built on every call and convertView is ignored, so each page gets its
		// own click listener bound to its own bean.
		ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		final ZhengWuFlashBean bean = list.get(getPosition(position));

		Glide.with(App.getContext())
				.load(bean.getPic())
				.crossFade()
				.placeholder(R.drawable.default_bg)
				.into(iv);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(context,LifeDetialActivity.class);
				in.putExtra("url",bean.getNewsurl());
				context.startActivity(in);
			}
		});
		return iv;
	}
}
