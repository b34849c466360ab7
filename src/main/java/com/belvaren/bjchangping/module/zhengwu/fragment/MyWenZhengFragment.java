/*
 * Lets a signed-in user write a titled message with up to nine attached pictures and send it in
 * two requests. initData sets up a three-column picture grid whose last cell is the placeholder
 * string "1". Tapping that cell opens the Album picker, and tapping any other cell opens a
 * preview. The host activity's send button, wired in getsend, checks login and input. uploadPhoto
 * then posts the pictures as comma-joined Base64, and on code "200" sendWenzheng posts the title,
 * the content and the returned picture URLs. ImageList, mAlbumFiles and picList are shared across
 * these steps, and flag refuses a second send while the picture upload is under way.
 */
package com.belvaren.bjchangping.module.zhengwu.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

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
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.widget.divider.Divider;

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
 * Description:留言
 */

public class MyWenZhengFragment extends BaseFragment {

    @BindView(R.id.et_title_id)
    EditText etTitleId;
    @BindView(R.id.et_content_id)
    EditText etContentId;
    @BindView(R.id.recycler_view_id)
    GridView recyclerView;
    /**
     * Not bound by ButterKnife, because it lives in the host activity's layout. getsend looks it
     * up, and onResume dereferences it, so getsend must have run before onResume uses it.
     */
    ImageView send_tool_bar;
    private Image0Adapter mAdapter;
    private String title;
    private String content;
    /**
     * Picture URLs returned by the upload request, which sendWenzheng joins into the pic
     * parameter.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private String[] pic;
    /**
     * Paths shown by the grid adapter; the entry "1" is a placeholder for the add-picture cell and
     * is always re-appended after the real paths.
     */
    private ArrayList<String> ImageList = new ArrayList<>();
    /**
     * Pictures picked in Album, passed back as the checked list so a reopened picker or preview
     * keeps the selection; uploadPhoto encodes exactly these.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Set from the send tap until the picture upload answers or fails; while it is set, checkData
     * refuses another send.
     */
    private boolean flag = false;


    public static MyWenZhengFragment newInstance(String title) {
        MyWenZhengFragment fragment = new MyWenZhengFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_wenzheng;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        Divider albumGridItemDecoration = AlbumUtils.getDivider(Color.WHITE);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        //获取屏幕宽度
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // Leaves room for four divider widths across three columns; for example, a 1080-pixel
        // screen with a 10-pixel divider gives (1080 - 40) / 3 = 346 pixels per cell.
        int size = (width - albumGridItemDecoration.getWidth() * 4) / 3;
        LogUtils.e("size--" + size);
        mAdapter = new Image0Adapter(activity, ImageList, size);
        recyclerView.setNumColumns(3);
        // Seeds the placeholder, so an empty grid still shows the add-picture cell.
        ImageList.add("1");
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A real picture's grid position matches its index in mAlbumFiles, because the
                // placeholder is always added after the pictures.
                if (ImageList.get(position).equals("1")) {
                    selectImage();
                } else {
                    previewImage(position);
                }
            }
        });
        // Must run here, because it looks up send_tool_bar, which onResume later uses.
        getsend();
    }

    @Override
    public void onResume() {
        super.onResume();
        send_tool_bar.setVisibility(View.VISIBLE);

    }

    //发送按钮添加点击事件
    private void getsend() {
        WenZhengDetialActivity host = (WenZhengDetialActivity) getActivity();
        // Looked up in the activity's view tree rather than the fragment's, since the button
        // belongs to the host toolbar.
        send_tool_bar = (ImageView) activity.findViewById(R.id.send_tool_bar);
        send_tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user, the tap goes to login and nothing is uploaded.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);

                } else {
                    // The text is captured into fields first, because checkData validates title
                    // and content and not the views.
                    title = etTitleId.getText().toString();
                    content = etContentId.getText().toString();
                    if (checkData()) {
                        TUtils.toast("正在上传");
                        showDialog();
                        // Set before uploadPhoto, so a second tap is refused by checkData until
                        // the upload answers.
                        flag = true;
                        uploadPhoto();
                    }
                }
            }
        });
    }

    //拍照或者从相册中选取图片
    private void selectImage() {
        Album.image(this) // 选择图片。
                .multipleChoice() // 多选。
                .requestCode(200) // 请求码。
                .camera(true) // 设置是否可以拍照。
                .columnCount(3) // 列表的列数。
                .selectCount(9) // 最多选择数量。
                .checkedList(mAlbumFiles) // 已经选择过的数据，再次打开时您还能看到被选中的数据。
                .widget( // 设置样式。
                        Widget.newDarkBuilder(activity)
                                .title("选择图片") // 配置title。
                                .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {

                        // Replaces the selection with the picker's result; the grid list is then
                        // rebuilt from its paths, with the placeholder appended last.
                        mAlbumFiles.clear();
                        mAlbumFiles = result;
                        LogUtils.i("result-->" + mAlbumFiles.size());
                        LogUtils.i("path-->" + mAlbumFiles.get(0).getPath());
                        Uri uri = Uri.fromFile(new File(mAlbumFiles.get(0).getPath()));
                        // picList is emptied, since URLs from an earlier upload no longer match
                        // the new selection.
                        picList.clear();
                        ImageList.clear();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            ImageList.add(mAlbumFiles.get(i).getPath());
                            LogUtils.i("position----选择之后的" + mAlbumFiles.get(i).getPath());
                        }
                        mAdapter.notifyDataSetChanged();
                        ImageList.add("1");
                        mAdapter.appendData(ImageList, true);
                        LogUtils.i("position----选择之后的" + ImageList.size());

                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    //预览图片
    private void previewImage(int position) {
        // The preview only opens once pictures have been picked; with an empty selection the tap
        // does nothing.
        if (mAlbumFiles != null && mAlbumFiles.size() != 0) {
            Album.galleryAlbum(this)
                    .checkable(true)
                    .checkedList(mAlbumFiles)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(activity)
                                    .statusBarColor(getResources().getColor(R.color.color_df3031))
                                    .toolBarColor(getResources().getColor(R.color.color_df3031))
                                    .title("预览图片")
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                            // Both lists are rebuilt from the preview's result, with the
                            // placeholder re-added last, just as after picking.
                            mAlbumFiles.clear();
                            ImageList.clear();
                            LogUtils.i("position----预览之后的---" + ImageList.size());
                            mAlbumFiles = result;
                            for (int i = 0; i < mAlbumFiles.size(); i++) {
                                ImageList.add(mAlbumFiles.get(i).getPath());
                                LogUtils.i("position----预览之后的" + mAlbumFiles.get(i).getPath());
                            }
                            mAdapter.notifyDataSetChanged();
                            ImageList.add("1");
                            mAdapter.appendData(ImageList, true);
                            mAdapter.notifyDataSetChanged();
                        }
                    })
                    .start();
        }
    }

    //上传文字和图片地址到服务器
    private void sendWenzheng() {
        // Each URL is followed by a comma, so the pic value keeps a trailing comma: ["a","b"]
        // gives "a,b,".
        String URLS = "";
        for (int i = 0; i < picList.size(); i++) {
            URLS += picList.get(i) + ",";
        }
        Map<String, String> map = new HashMap<String, String>();
        // uid is added only when a user is signed in, and the send button already requires one.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("title", title);
        map.put("content", content);
        map.put("pic", URLS);

        Factory.provideHttpService().sendWenZheng(map).onBackpressureBuffer()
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
                        disMissDialog();
                        LogUtils.e("code" + entity.code);
                        // On code "200" the form is reset: both text fields, the URL list and the
                        // picked pictures are cleared, and the grid returns to the lone
                        // placeholder.
                        if ("200".equals(entity.code)) {
                            TUtils.toast(entity.msg);
                            etTitleId.setText("");
                            etContentId.setText("");
                            picList.clear();
                            ImageList.clear();
                            mAdapter.notifyDataSetChanged();
                            ImageList.add("1");
                            mAlbumFiles.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any other code shows the server's message and keeps the form filled
                            // for another try.
                            TUtils.toast(entity.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Clearing flag lets the user send again after a network failure; the
                        // dialog is closed here too.
                        flag = false;
                        LogUtils.e("异常-->" + throwable.toString());
                        disMissDialog();
                        TUtils.toast("网络异常");
                    }
                });
    }

    //校验输入
    private boolean checkData() {
        // The checks run in order, so only the first failing rule is reported; the flag check
        // comes last, so an empty title is reported even while an upload runs.
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
            return false;
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
            return false;
        } else if (flag) {
            TUtils.toast("正在上传");
            return false;
        }
        return true;
    }

    //上传到图片到服务器
    private void uploadPhoto() {
        // Each picked picture is decoded and Base64-encoded in turn on the calling thread. If any
        // one fails to decode, the whole send is abandoned, the dialog is closed and flag is
        // cleared.
        String photos = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            String image = encode(mAlbumFiles.get(i).getPath());
            if (image == null) {
                TUtils.toast("图片读取失败");
                disMissDialog();
                flag = false;
                return;
            }
            photos += image + ",";
        }
        // 去掉末尾的逗号
        if (photos.length() > 0) {
            // Example: two images encoded as A and B build "A,B," and end as "A,B". With no
            // pictures, photos stays empty and bpic is sent empty.
            photos = photos.substring(0, photos.length() - 1);
        }
        // siteid is fixed at "1". This map goes through ParamUtils.getRequestParam, unlike
        // sendWenzheng, which posts its map directly.
        map.put("bpic", photos);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        Factory.provideHttpService()
                .uploadPic(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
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
                        // flag is cleared on any answer, before the text request is made.
                        flag = false;
                        // On "200", data is a comma-separated URL string. picList is refilled with
                        // its parts and then the text is sent.
                        if ("200".equals(entity.code)) {
                            String data = (String) entity.data;
                            pic = data.split(",");
                            picList.clear();
                            for (String s : pic) {
                                picList.add(s);
                            }
                            LogUtils.e("code---" + picList.size());
                            // The dialog opened at send stays up here; sendWenzheng's handlers
                            // close it.
                            sendWenzheng();
                        } else {
                            disMissDialog();
                            // A non-"200" answer shows the code itself and sends no text.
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
                });
    }

    /**
     * 将图片转换成Base64编码
     *
     * @param path:图片路径
     *
     */
    private String encode(String path) {
        //decode to bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile returns null for a file it cannot decode, and then so does encode.
        if (bitmap == null) {
            return null;
        }
        //convert bitmap to String
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // The image is re-encoded from the decoded bitmap, so the upload is always JPEG at quality
        // 100 whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // Base64.DEFAULT breaks long output into lines, and these line breaks become part of bpic.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Encodes the file's bytes as they are on disk, unlike encode, which re-compresses to JPEG;
     * the buffer is sized by available().
     */
    public static String imageToBase64(String path) {
        byte[] data = null;
        try {
            InputStream is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //用默认的编码格式进行编码
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
