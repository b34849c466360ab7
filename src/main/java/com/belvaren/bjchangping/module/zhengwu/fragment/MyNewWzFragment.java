/*
 * Collects a title, body text and local photos, and submits them in two network steps when the
 * send icon in the host activity's toolbar is tapped. The tap handler checks the input and sets
 * flag. uploadPhoto then posts every photo as reduced-size JPEG Base64, joined by commas. Its
 * success callback refills picList with the server paths it gets back, and sendWenzheng posts uid,
 * title, content and those paths. flag blocks another submission until the upload replies or a
 * request fails, and photo picking and preview results are written back into nine_photo in
 * onActivityResult.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.BaseFragment;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.WenZhengDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.adapter.Image0Adapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.StringUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 意见反馈 --我要问政
 */

public class MyNewWzFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate {
    /**
     * The three bound views are assigned by the generated binding class and set back to null by
     * its unbind.
     */
    @BindView(R.id.et_title_id)
    EditText etTitleId;
    @BindView(R.id.et_content_id)
    EditText etContentId;
    @BindView(R.id.nine_photo)
    BGASortableNinePhotoLayout nine_photo;
    private Image0Adapter mAdapter;

    /**
     * Request code for the preview screen, whose result onActivityResult applies without checking
     * the result code.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Request code for the picker screen, whose result is applied only on RESULT_OK.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Copies of the two text fields, taken on each send tap and read by checkData and
     * sendWenzheng.
     */
    private String title;
    private String content;
    /**
     * Server paths from the last successful upload, in the order the server returned them; cleared
     * after a successful submission.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Set by a valid send tap and cleared by the upload reply or by a network error; while it is
     * set, checkData rejects new taps.
     */
    private boolean flag = false;
    private String[] pic;

    /**
     * The argument is stored under the key "title" in the fragment's arguments.
     */
    public static MyNewWzFragment newInstance(String s) {
        MyNewWzFragment fragment = new MyNewWzFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", s);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setMyContentView() {
        return R.layout.fragment_new_wz;
    }

    @Override
    public void initView() {

    }

    /**
     * Registers this fragment for the photo layout's add, delete, tap and reorder callbacks, then
     * attaches the send handler to the host toolbar.
     */
    @Override
    public void initData() {
        nine_photo.setDelegate(this);
        getsend();
    }


    /**
     * Send icon that belongs to the host activity's layout, not to this fragment's; it is looked
     * up in getsend and made visible again on every resume.
     */
    ImageView send_tool_bar;

    @Override
    public void onResume() {
        super.onResume();
        send_tool_bar.setVisibility(View.VISIBLE);
    }

    private void getsend() {
        // The cast needs the host to be a WenZhengDetialActivity and throws ClassCastException
        // otherwise.
        WenZhengDetialActivity activity = (WenZhengDetialActivity) getActivity();
        this.send_tool_bar = (ImageView) this.activity.findViewById(R.id.send_tool_bar);
        // With no logged-in user a tap only opens login; otherwise it copies the current text and,
        // if checkData passes, shows the dialog and starts the upload.
        this.send_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(MyNewWzFragment.this.activity);
                } else {
                    title = etTitleId.getText().toString();
                    content = etContentId.getText().toString();
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        flag = true;
                        uploadPhoto();
                    }
                }
            }
        });
    }

    /**
     * Second step of a submission. Each path gets a trailing comma, so the paths "a" and "b" give
     * "a,b," and an empty picList gives an empty pic.
     */
    private void sendWenzheng() {
        String s = "";
        for (int j = 0; j < picList.size(); j++) {
            s += picList.get(j) + ",";
        }
        Map<String, String> map = new HashMap<>();
        // If no user is logged in at this point, login is opened but the request is still built
        // and sent, without a uid.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        } else {
            PageCtrl.start2LoginActivity(activity);
        }
        map.put("title", title);
        map.put("content", content);
        map.put("pic", s);

        Factory.provideHttpService()
                .sendWenZheng(map)
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    // Lets every reply through unchanged.
                    @Override
                    public Boolean call(BaseEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity entity) {
                                   disMissDialog();
                                   LogUtils.e("code" + entity.code);
                                   // Only the code "200" clears the form and the photos; both
                                   // branches show the server's message.
                                   if ("200".equals(entity.code)) {
                                       TUtils.toast(entity.msg);
                                       etTitleId.setText("");
                                       etContentId.setText("");
                                       picList.clear();
                                       nine_photo.setData(null);
                                   } else {
                                       TUtils.toast(entity.msg);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   flag = false;
                                   LogUtils.e("异常-->" + throwable.toString());
                                   disMissDialog();
                                   TUtils.toast("网络异常");
                               }
                           }
                );
    }

    /**
     * Checks in this order: empty title, empty content, then a submission already running; the
     * first match shows its toast and returns false.
     */
    private boolean checkData() {
        boolean b = false;
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
        } else if (flag) {
            TUtils.toast("正在上传");
        } else {
            b = true;
        }
        return b;
    }

    /**
     * First step of a submission. Encoded photos are joined by commas and the last comma is
     * removed, so two photos give "A,B" and none give an empty bpic.
     */
    private void uploadPhoto() {
// 本地path转成base64
        String s = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nine_photo.getData().size(); i++) {
            String image = encode(nine_photo.getData().get(i));
            // One unreadable photo stops the whole submission and clears flag so the user can try
            // again.
            if (image == null) {
                TUtils.toast("图片读取失败");
                disMissDialog();
                flag = false;
                return;
            }
            s = s + image + ",";
        }
        if (s.length() > 0) {
            s = s.substring(0, s.length() - 1);
        }
        map.put("bpic", s);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        // The body goes through ParamUtils.getRequestParam, while sendWenzheng posts its map as it
        // is.
        Factory.provideHttpService()
                .uploadPic(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity entity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity entity) {
                                   LogUtils.e("code---" + entity.code);

                                   // flag is cleared as soon as the upload replies, before the
                                   // request from sendWenzheng finishes.
                                   flag = false;
                                   if ("200".equals(entity.code)) {
                                       // data is read as a comma-separated string of server paths.
                                       // picList is refilled with them in order, and
                                       // sendWenzheng joins them back.
                                       String images = (String) entity.data;
                                       // Splitting "p1,p2" gives two entries, and picList is
                                       // refilled in that order.
                                       pic = images.split(",");
                                       picList.clear();
                                       for (String p : pic) {
                                           picList.add(p);
                                       }
                                       LogUtils.e("code---" + picList.size());

                                       sendWenzheng();
                                   } else {
                                       // For a non-200 code the dialog closes and the raw code is
                                       // shown as the toast.
                                       disMissDialog();
                                       TUtils.toast(entity.code);
                                   }

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   flag = false;
                                   LogUtils.e("异常-->" + throwable.toString());
                                   disMissDialog();
                                   TUtils.toast("网络异常");
                               }
                           }
                );
    }

    /**
     * Decodes the file twice. The full-size decode only checks that the file is readable and logs
     * its size. The second decode uses inSampleSize 2, which halves each side, so 4000x3000
     * becomes 2000x1500, a quarter of the pixels. The result is saved as JPEG at quality 100 and
     * encoded with Base64.DEFAULT, which inserts line breaks.
     */
    private String encode(String imgUrl) {
        // decodeFile returns null for a path it cannot decode, and then so does encode.
        Bitmap bit = BitmapFactory.decodeFile(imgUrl);
        if (bit == null) {
            return null;
        }
        // The size is in whole megabytes by integer division, so anything under 1 MB logs as 0.
        LogUtils.i("bit-------压缩后图片的大小" +
                (bit.getByteCount()) / 1024 / 1024
                + "M宽度为" + bit.getWidth()
                + "高度为" + bit.getHeight());
        // 以一半的分辨率重新读取图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        bit = BitmapFactory.decodeFile(imgUrl, options);
        LogUtils.i("bit-------压缩后图片的大小" +
                (bit.getByteCount()) / 1024 / 1024
                + "M宽度为" + bit.getWidth()
                + "高度为" + bit.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();// 转为byte数组

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Base64-encodes the file's bytes as stored, without decoding or compressing them, and sizes
     * the buffer from available().
     */
    public static String imageToBase64(String imgPath) {
        InputStream is = null;
        byte[] data = null;
        try {
            is = new FileInputStream(imgPath);
            data = new byte[is.available()];
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Asks for CAMERA before opening the picker. If it is refused, a dialog offers the app's
        // system settings page; if it is granted, the picker opens.
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("应用缺少相机权限,请授权")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();

                } else {
                    choicePhotoWrapper();
                }
            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Changes only the layout's own list; picList is updated only by the next upload.
        nine_photo.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Gives the same list as both the preview and the selection so photos can be unchecked
        // there; the result then replaces the layout's data.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(activity)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(nine_photo.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * Nothing to update: uploadPhoto reads nine_photo's data when sending, so whatever order it
     * holds then is the order sent.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    /**
     * 拍照或去图库选择图片
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        // The picker may only fill the free slots: if the layout allows 9 and holds 4,
        // maxChooseCount is 5.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                .maxChooseCount(nine_photo.getMaxItemCount() - nine_photo.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> images = new ArrayList<>();
            images = BGAPhotoPickerActivity.getSelectedPhotos(data);

            ArrayList<String> photos = nine_photo.getData();
            // removeAll before addAll keeps one copy of a re-picked path and moves it to the end.
            photos.removeAll(images);
            photos.addAll(images);
            nine_photo.setData(photos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            nine_photo.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    //另一种压缩处理
    public Bitmap bitmap(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Log.i("wechat", "压缩前图片的大小" + (bitmap.getByteCount()) / 1024 / 1024
                + "M宽度为" + bitmap.getWidth() + "高度为" + bitmap.getHeight());

        // 降低图片的分辨率
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = 3;
        Bitmap bm2 = BitmapFactory.decodeFile(path, options2);
        Log.i("wechat", "压缩后图片的大小" + (bm2.getByteCount()) / 1024 / 1024
                + "M宽度为" + bm2.getWidth() + "高度为" + bm2.getHeight());
        return bm2;
    }
}
