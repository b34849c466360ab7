/*
 * Shows one user's profile and recent comments, and lets the signed-in user edit their own.
 * onCreate reads the uid extra and sets isMine by comparing it with the stored user. Editing is
 * enabled only in that case. It then starts the profile and dynamic requests. The profile load,
 * nickname save and avatar change each pass their Observable to subscribeUser. subscribeUser shows
 * the returned profile and, on one's own page, stores it and broadcasts MyFragment.ACTION_USER.
 * The avatar flow goes from choosePhoto through the picker to onActivityResult, which encodes the
 * chosen file and uploads it.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.custorm.CircleImageView;
import com.belvaren.bjchangping.model.news.CommBean;
import com.belvaren.bjchangping.model.news.CommEntity;
import com.belvaren.bjchangping.model.usercenter.UserBean;
import com.belvaren.bjchangping.model.usercenter.UserEntity;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.TUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 个人主页（extra "uid"）：头像、昵称、手机号、等级和用户动态。本人可换头像（从相册选一张）、改昵称。
 */
public class PersonPageActivity extends ToolBarActivity {
    /**
     * onActivityResult matches this code to pick out the photo picker's result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;
    @BindView(R.id.iv_avatar_person)
    CircleImageView iv_avatar_person;
    @BindView(R.id.et_nickname_person)
    EditText et_nickname_person;
    @BindView(R.id.tv_mobile_person)
    TextView tv_mobile_person;
    @BindView(R.id.tv_level_person)
    TextView tv_level_person;
    @BindView(R.id.rv_dynamic_person)
    RecyclerView rv_dynamic_person;

    private String uid;
    /**
     * 看的是不是自己的主页
     */
    private boolean isMine;
    private DynamicAdapter adapter;

    @Override
    public int setMyContentView() {
        return R.layout.activity_person_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getStringExtra("uid");
        // False when nobody is signed in or the extra is missing, so both cases get the read-only
        // view.
        isMine = spu.getUser() != null && uid != null && uid.equals(spu.getUser().getUid());
        title_toolbar.setText(isMine ? "个人资料" : "个人主页");
        et_nickname_person.setEnabled(isMine);
        if (isMine) {
            tv_right_toolbar.setVisibility(View.VISIBLE);
            tv_right_toolbar.setText("保存");
        }
        adapter = new DynamicAdapter(new ArrayList<CommBean>());
        rv_dynamic_person.setLayoutManager(new LinearLayoutManager(activity));
        rv_dynamic_person.setAdapter(adapter);
        // Both requests run at the same time and can finish in any order. Each updates different
        // views.
        getUserInfo();
        getDynamic();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // okMsg is null here, so the initial load shows no success toast.
        subscribeUser(Factory.provideHttpService().getUserInfo(ParamUtils.getRequestParam(map)), null);
    }

    /**
     * 改昵称
     */
    @OnClick(R.id.tv_right_toolbar)
    public void save(View view) {
        // Leading and trailing spaces are dropped, so a nickname of only spaces counts as empty.
        String nickname = et_nickname_person.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            TUtils.toast("昵称不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // changeUser 的字段按已编码发送(encoded = true)，昵称里的 + % 等要先编码
        map.put("nickname", Uri.encode(nickname));
        // subscribeUser dismisses this dialog on both success and error.
        showDialog();
        subscribeUser(Factory.provideHttpService().changeUser(ParamUtils.getRequestParam(map)), "资料已保存");
    }

    /**
     * 换头像：从相册选一张
     */
    @OnClick(R.id.rl_avatar_person)
    public void choosePhoto(View view) {
        // The avatar row does nothing on another user's page.
        if (!isMine) {
            return;
        }
        // At most one photo can be picked, and none is preselected.
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // This also covers the picker returning with nothing chosen.
            if (photos.isEmpty()) {
                return;
            }
            // encode returns null when the file cannot be decoded as an image.
            String avatar = encode(photos.get(0));
            if (avatar == null) {
                TUtils.toast("图片读取失败");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("avatar", avatar);
            showDialog();
            subscribeUser(Factory.provideHttpService().changeUser_PHOTO(ParamUtils.getRequestParam(map)), "头像已更换");
        }
    }

    /**
     * 以一半的分辨率读图，压成JPEG后转Base64
     */
    private String encode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each side. For example, a 4000x3000 photo decodes as 2000x1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;
        Bitmap bit = BitmapFactory.decodeFile(path, options);
        if (bit == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is always re-encoded as JPEG at quality 90, whatever its original format.
        bit.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // Base64.DEFAULT breaks the output into lines, so the value sent contains newline
        // characters.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 三个用户接口共同的结果：显示资料；本人的资料同时存下并通知个人中心
     */
    private void subscribeUser(Observable<UserEntity> observable, final String okMsg) {
        observable.onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity userEntity) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // every outcome.
                        disMissDialog();
                        // A "200" answer without data is treated as a failure, and the server
                        // message is shown.
                        if ("200".equals(userEntity.code) && userEntity.data != null) {
                            showUser(userEntity.data);
                            if (isMine) {
                                // Keeps the stored user in step with what the server returned.
                                spu.setUser(userEntity.data);
                                Intent intent = new Intent();
                                intent.setAction(MyFragment.ACTION_USER);
                                activity.sendBroadcast(intent);
                            }
                            if (okMsg != null) {
                                TUtils.toast(okMsg);
                            }
                        } else {
                            TUtils.toast(userEntity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        disMissDialog();
                        // Network errors are only logged, and no toast is shown.
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    private void showUser(UserBean user) {
        et_nickname_person.setText(user.getNickname());
        tv_mobile_person.setText(user.getMobile());
        tv_level_person.setText(user.getUlevel());
        // The head drawable shows while loading and also when the avatar cannot be loaded.
        Glide.with(activity).load(user.getAvatar_path()).placeholder(R.drawable.head).error(R.drawable.head)
                .into(iv_avatar_person);
    }

    /**
     * 用户动态（最近发表的评论）
     */
    private void getDynamic() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Only the first 15 entries are requested, and this list has no paging.
        map.put("Page", "1");
        map.put("PageSize", "15");
        Factory.provideHttpService().UserDyNamic(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                    @Override
                    public void call(CommEntity commEntity) {
                        // Any other code leaves the list as it was, which is empty on the first
                        // load.
                        if ("200".equals(commEntity.code)) {
                            adapter.setNewData(commEntity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("throwable------" + throwable.getMessage());
                    }
                });
    }

    /**
     * 动态一行：评论内容和时间（取每条的第一条评论）
     */
    static class DynamicAdapter extends BaseQuickAdapter<CommBean, BaseViewHolder> {
        DynamicAdapter(List<CommBean> data) {
            super(R.layout.item_person_dynamic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommBean item) {
            // Null or empty children leave both text fields blank instead of failing.
            CommBean.ChildrenEntity comment = item.getChildren() == null || item.getChildren().isEmpty()
                    ? null : item.getChildren().get(0);
            helper.setText(R.id.tv_content_dynamic, comment == null ? "" : comment.getContent());
            helper.setText(R.id.tv_time_dynamic, comment == null ? "" : comment.getDateline());
        }
    }
}
