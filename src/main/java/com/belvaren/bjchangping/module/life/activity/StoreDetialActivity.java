/*
 * Shows the detail of one entry chosen by the intent's "type" extra. Type 1 fetches the store by
 * id, fills the views from the result and keeps it in detail. Type 2 fills the views at once from
 * the intent's Serializable StoreBean and then sends a nursing-detail request. Any other type
 * loads nothing. The location row dials a number and the top row opens the map; each reads detail
 * for type 1 and bean otherwise, so a type 1 tap before the store arrives does nothing.
 */
package com.belvaren.bjchangping.module.life.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.http.EntityRequest;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.http.SimpleHttpListener;
import com.belvaren.bjchangping.model.life.StoreBean;
import com.belvaren.bjchangping.model.life.StoreDetialBean;
import com.belvaren.bjchangping.model.life.StoreDetialEntity;
import com.belvaren.bjchangping.model.zhengwu.dothing.NursingEntity;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.nohttp.RequestMethod;

import rx.functions.Action1;

public class StoreDetialActivity extends ToolBarActivity {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_describe_id)
    TextView tv_describe_id;
    private int type;//1.商家2养老

    /**
     * Comes from the "bean" extra and supplies the text, image, phone and coordinates for every
     * type except 1.
     */
    private StoreBean bean;
    /**
     * Null until getNewStoreDetial succeeds with data; Call and GoStore check it before use.
     */
    private StoreDetialBean detail;
    @Override
    public int setMyContentView() {
        return R.layout.activity_store_detial;
    }

    @Override
    public void initData() {
        super.initData();
        // The id is passed to whichever loader the type selects.
        String id = getIntent().getStringExtra("id");
      // Defaults to 0 when the extra is missing, which matches neither branch below.
      type=  getIntent().getIntExtra("type",0);
      bean= (StoreBean) getIntent().getSerializableExtra("bean");

        if (type==1){
            getNewStoreDetial(id);
        }else if (type==2){
            getNursingDetial(id);
        }

    }

    /**
     * Fills every view from bean before the request is sent, so the screen is complete even if
     * that request fails.
     */
    private void getNursingDetial(String id) {
        tv_name.setText(bean.getName());
        tv_desc.setText(bean.getSubname());

        // default_bg shows until the thumbnail has loaded.
        Glide.with(mContext)
                .load(bean.getThumb())
                .placeholder(R.drawable.default_bg)
                .into(iv_image);
        tv_area.setText(bean.getArea());
        tv_phone.setText(bean.getPhone());
        tv_tag.setText(bean.getTag());

        // Hidden because no time value is set on this path.
        tv_time.setVisibility(View.GONE);

        tv_describe_id.setText(bean.getDescribe());

        String url="http://www.tv-site.example/changping_activity/api.php?s=/Activity/getNursingDetail";
        EntityRequest<NursingEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, NursingEntity.class);
        request(200,entityRequest, new SimpleHttpListener<NursingEntity>() {
        @Override
        public void onSucceed(int what, Result<NursingEntity> t) {

            NursingEntity result = t.getResult();
        }

        @Override
        public void onFailed(int what) {
            super.onFailed(what);

        }
    });

    }

    /**
     * Type 1 dials the number from the fetched detail, so detail is null until that request
     * succeeds, and the tap does nothing until then. All other types use the intent bean.
     */
    @OnClick(R.id.ll_location)
    public void Call(View view) {
        if (type==1){
            if (detail != null)
                Call(detail.getTelephone());

        }else{
            Call(bean.getPhone());

        }
    }


    /**
     * Builds a tel: dial intent and starts it only when CALL_PHONE is already granted. If it is
     * not granted and the system says to show a rationale, a toast is shown and this app's
     * settings page opens; otherwise the permission is requested with request code 1. The dial
     * intent is not started on either of those paths.
     */
    private void Call(String call){
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        // The number goes into the URI as given, so a phone of "123" becomes "tel:123".
        Uri data = Uri.parse("tel:" + call);
        mIntent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)) {
                TUtils.toast("请授权");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            activity.startActivity(mIntent);
        }
    }


    /**
     * Asks for coarse location first. On denial it offers a dialog linking to app settings. On
     * grant it opens the map with detail's coordinates for type 1 (once the detail has loaded), or
     * the intent bean's otherwise.
     */
    @OnClick(R.id.rl_top)
    public void GoStore(View view) {

        RxPermissions.getInstance(getApplicationContext())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            // The positive button opens this app's page in system settings; the
                            // negative button only dismisses the dialog.
                            new AlertDialog.Builder(activity)
                                    .setTitle("应用缺少相机权限,请授权")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else if (type==1){
                            if (detail != null)
                                PageCtrl.start2MapActivity(activity,detail.getLat(),detail.getLng(),detail.getStore_name(),detail.getDescription());

                        }else{
                            PageCtrl.start2MapActivity(activity,bean.getLatitude(),bean.getLongitude(),bean.getName(),bean.getDescribe());
                    }
                    }
                });
    }

    /**
     * Fetches one store by store_id. The result is kept in detail, which Call and GoStore read for
     * type 1.
     */
    private void getNewStoreDetial(String store_id) {
        String url="http://o2o.store-site.example/api.php?m=store&a=storeDetail";
        EntityRequest<StoreDetialEntity> entityRequest = new EntityRequest<>(url, RequestMethod.GET, StoreDetialEntity.class);

        // The id from the intent is the only query parameter.
        entityRequest.add("store_id",store_id);

        request(200, entityRequest, new SimpleHttpListener<StoreDetialEntity>() {
            @Override
            public void onSucceed(int what, Result<StoreDetialEntity> t) {
                StoreDetialEntity entity = t.getResult();
                // A store the server no longer has comes back without data ("209"): its message
                // is shown and detail stays null.
                if (entity.data == null) {
                    TUtils.toast(entity.msg);
                    return;
                }
                // Stored before the views are filled, so Call and GoStore can use it from this
                // point on.
                detail =entity.data;
                tv_name.setText(entity.data.getStore_name());
                tv_desc.setText(entity.data.getStore_label());
                // Uses the same placeholder as the type 2 path.
                Glide.with(mContext)
                        .load(entity.data.getStore_pic())
                        .placeholder(R.drawable.default_bg)
                        .into(iv_image);
                tv_area.setText(entity.data.getAddress());
                tv_phone.setText(entity.data.getTelephone());
                // tv_time is not written on this path and keeps whatever the layout gives it.
                tv_tag.setText(entity.data.getClass_name());

                tv_describe_id.setText(entity.data.getDescription());

            }

            @Override
            public void onFailed(int what) {
                // Only the base handling runs here; detail stays null, so the call and map taps do
                // nothing for type 1.
                super.onFailed(what);

            }
        });
    }
}
