/*
 * Static launch helpers that open the app's screens from a calling Activity. Each method builds an
 * explicit Intent for one target screen and copies its arguments into extras under fixed string
 * keys. It then starts the screen with the caller's startActivity and calls
 * AAnim.ActivityStartAnimation with the same Activity. The extra keys are the whole contract with
 * each target screen, so a key renamed here must also be renamed where the target reads it. No
 * state is kept between calls.
 */
package com.belvaren.bjchangping.utils;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.model.LatLng;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.model.video.VideoItemBean;
import com.belvaren.bjchangping.module.MainActivity;
import com.belvaren.bjchangping.module.actives.activity.HuodongDetailActivity;
import com.belvaren.bjchangping.module.life.activity.ACtivitiesDetialActivity;
import com.belvaren.bjchangping.module.life.activity.ActivitiesActivity;
import com.belvaren.bjchangping.module.life.activity.ChapterActivity;
import com.belvaren.bjchangping.module.life.activity.DoctorActivity;
import com.belvaren.bjchangping.module.life.activity.HotelActivity;
import com.belvaren.bjchangping.module.life.activity.IncubatorActivity;
import com.belvaren.bjchangping.module.life.activity.LargeVehicleActivity;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.life.activity.LockMapActivity;
import com.belvaren.bjchangping.module.life.activity.MapActivity;
import com.belvaren.bjchangping.module.life.activity.OrderActivity;
import com.belvaren.bjchangping.module.life.activity.PlayDetialActivity;
import com.belvaren.bjchangping.module.life.activity.RoateActivity;
import com.belvaren.bjchangping.module.life.activity.StoreActivity;
import com.belvaren.bjchangping.module.life.activity.StoreDetialActivity;
import com.belvaren.bjchangping.module.news.activity.CommentActivity;
import com.belvaren.bjchangping.module.news.activity.MyEditColumnActivity;
import com.belvaren.bjchangping.module.news.activity.NewsVideoActivity;
import com.belvaren.bjchangping.module.news.activity.SeachActivity;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMeActivity;
import com.belvaren.bjchangping.module.subscribe.activity.SubscribeMoreActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.DothingActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.MoreZhengWuActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuesDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuestionActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.QuestionSeachActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.SendAlbumActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.TongGaoActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.WenZhengDetialActivity;

/**
 * Holds only static methods and no fields. Every method needs a live Activity rather than a plain
 * Context, because the same object is both the Intent's source and the argument to the transition
 * helper.
 */
public class PageCtrl {
	/**
	 * Opens the main screen with no extras. No Intent flags are set, so the calling screen stays
	 * on the back stack beneath it unless the caller finishes itself.
	 */
	public static void start2MainActivity(Activity context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Opens the column editor with no extras; the caller receives no result from it.
	 */
	public static void start2EditColumnActivity(Activity context) {
		Intent intent = new Intent(context, MyEditColumnActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends a page address under "url" and a heading under "title". Null arguments are stored as
	 * they are, and the target reads them back as null extras.
	 */
	public static void start2LifeDetialActivity(Activity context, String url,
			String title) {
		Intent intent = new Intent(context, LifeDetialActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}
	/**
	 * Uses the same "url" and "title" pair as start2LifeDetialActivity but opens the web view
	 * screen in the zhengwu module, so both screens must read the same two keys.
	 */
	public static void start2NWebViewActivity(Activity context, String url,
			String title) {
		Intent intent = new Intent(context, NWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}
	
	/**
	 * Sends only the "title" string; no id or other data goes with it.
	 */
	public static void start2LargeVehicleActivity(Activity context, String title) {
        Intent intent = new Intent(context, LargeVehicleActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
        AAnim.ActivityStartAnimation(context);
    }

	public static void start2StoreActivity(Activity context) {
		Intent intent = new Intent(context, StoreActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * The uid argument goes under the key "id", not "uid". The type goes as an int extra, so the
	 * target must read it with an int getter. The StoreBean is put whole, which compiles only
	 * because StoreBean is Parcelable or Serializable.
	 */
	public static void start2StoreDetialActivity(Activity context, String uid,
			int type, StoreBean bean) {
		Intent intent = new Intent(context, StoreDetialActivity.class);
		intent.putExtra("id", uid);
		intent.putExtra("type", type);
		intent.putExtra("bean", bean);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);

	}

	/**
	 * Coordinates travel as strings under "Lat" and "Lng", capitalised exactly as the target's
	 * keys must be. No parsing happens here, so a malformed coordinate is passed through
	 * unchanged.
	 */
	public static void start2LockMapActivity(Activity context, String Lat,
			String Lng, String name) {
		Intent intent = new Intent(context, LockMapActivity.class);
		intent.putExtra("Lat", Lat);
		intent.putExtra("Lng", Lng);
		intent.putExtra("name", name);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2ActivitiesActivity(Activity context) {
		Intent intent = new Intent(context, ActivitiesActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends the detail id under "id", the same key start2StoreDetialActivity uses for its store
	 * id.
	 */
	public static void start2ActivitiesDetialActivity(Activity context,
			String id) {
		Intent intent = new Intent(context, ACtivitiesDetialActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2QuestionActivity(Activity context) {
		Intent intent = new Intent(context, QuestionActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2DoThingActivity(Activity context) {
		Intent intent = new Intent(context, DothingActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2TongGaoActivity(Activity context) {
		Intent intent = new Intent(context, TongGaoActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2SendAlbumActivity(Activity context) {
		Intent intent = new Intent(context, SendAlbumActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2WenZhengDetialActivity(Activity context) {
		Intent intent = new Intent(context, WenZhengDetialActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends the same "url" and "title" pair as the web view launchers to the question detail
	 * screen.
	 */
	public static void start2QuesDetialActivity(Activity context, String url,
			String title) {

		Intent intent = new Intent(context, QuesDetialActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);

	}


	public static void start2SeachQuestionActivity(Activity context) {
		Intent intent = new Intent(context, QuestionSeachActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * position is a String extra, so the receiver must read it with getStringExtra. Reading it
	 * with getIntExtra would return that call's default value instead.
	 */
	public static void start2IncubatorActivity(Activity context, String position) {
		Intent intent = new Intent(context, IncubatorActivity.class);
		intent.putExtra("position", position);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void startHotelActivity(Activity context) {
		Intent intent = new Intent(context, HotelActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Targets ChapterActivity and passes the same String "position" extra as
	 * start2IncubatorActivity.
	 */
	public static void start2StampCarvingActivity(Activity context,
			String position) {
		Intent intent = new Intent(context, ChapterActivity.class);
		intent.putExtra("position", position);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2MoreZhengWuActivity(Activity context) {
		Intent intent = new Intent(context, MoreZhengWuActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2SearchActivity(Activity context) {
		Intent intent = new Intent(context, SeachActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2LoginActivity(Activity context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends four strings, each under its parameter's own name. The parameters are declared in the
	 * order nid, type, newstype, newsid, which differs from the order of the puts. Callers must
	 * therefore follow the signature, because swapping two arguments silently swaps their extras.
	 */
	public static void startCommActivity(Activity context, String nid,
			String type, String newstype, String newsid) {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra("nid", nid);
		intent.putExtra("newsid", newsid);
		intent.putExtra("newstype", newstype);
		intent.putExtra("type", type);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * from is sent as a plain string under "from". The VideoItemBean goes under "videoItemBean";
	 * putExtra accepts it only because it is Parcelable or Serializable.
	 */
	public static void start2VideoPlayActivity(Activity context, String from,
			VideoItemBean videoItemBean) {
		Intent intent = new Intent(context, NewsVideoActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("videoItemBean", videoItemBean);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2HuodongDetailActivity(Activity context) {
		Intent intent = new Intent(context, HuodongDetailActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2SubscribeMeActivity(Activity context) {
		Intent intent = new Intent(context, SubscribeMeActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	public static void start2SubscribeMoreActivity(Activity context) {
		Intent intent = new Intent(context, SubscribeMoreActivity.class);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * focusUid is the only extra, and a null value still starts the screen.
	 */
	public static void start2SubscribeDetailActivity(Activity context,
			String focusUid) {
		Intent intent = new Intent(context, SubscribeDetailActivity.class);
		intent.putExtra("focusUid", focusUid);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends the same string extras "Lat", "Lng" and "name" as start2LockMapActivity, plus a "dec"
	 * string.
	 */
	public static void start2MapActivity(Activity context, String Lat,
			String Lng, String name , String dec) {
		Intent intent = new Intent(context, MapActivity.class);
		intent.putExtra("Lat", Lat);
		intent.putExtra("Lng", Lng);
		intent.putExtra("name", name);
		intent.putExtra("dec", dec);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Unlike the map launchers, this one sends positions as LatLng objects under "cruLatLng" and
	 * "lastLatLng" rather than as strings. The target, RoateActivity, must read them back with the
	 * matching object getter.
	 */
	public static void start2RouteActivity(Activity context, LatLng cruLatLng,
			LatLng lastLatLng, String name) {
		Intent intent = new Intent(context, RoateActivity.class);
		intent.putExtra("cruLatLng", cruLatLng);
		intent.putExtra("lastLatLng", lastLatLng);
		intent.putExtra("name", name);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends typeId under "typeId" and the heading under "title".
	 */
	public static void start2OrderActivity(Activity context, String typeId,
			String title) {
		Intent intent = new Intent(context, OrderActivity.class);
		intent.putExtra("typeId", typeId);
		intent.putExtra("title", title);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * Sends nid under "nid", the same key that startCommActivity uses for CommentActivity.
	 */
	public static void start2PlayDetialActivity(Activity context, String nid) {
		Intent intent = new Intent(context, PlayDetialActivity.class);
		intent.putExtra("nid", nid);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

	/**
	 * The lower-case typeid parameter is stored under "typeId" with a capital I, the same key
	 * start2OrderActivity uses, so the doctor screen must read "typeId".
	 */
	public static void start2DoctoryActivity(Activity context,
                                             String typeid, String title) {
		Intent intent = new Intent(context, DoctorActivity.class);
		intent.putExtra("typeId", typeid);
		intent.putExtra("title", title);
		context.startActivity(intent);
		AAnim.ActivityStartAnimation(context);
	}

}
