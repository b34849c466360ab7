/*
 * Lets the user pick up to nine images, edit a title and body, and send the images to the server
 * as Base64 text. The picker and gallery callbacks replace mAlbumFiles and rebuild picList, which
 * the grid adapter shows with a trailing add tile. Each picker result starts uploadPhoto at once.
 * The toolbar submit button only validates the fields and sets flag. The upload's success and
 * error callbacks clear flag, and a code "200" reply stores the returned paths in pic.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.module.zhengwu.adapter.ImageAdapter;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.StringUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.util.AlbumUtils;
import com.yanzhenjie.album.util.DisplayUtils;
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
 * 我要问政
 */

public class SendAlbumActivity extends ToolBarActivity {

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.tv_right_toolbar)
    TextView tv_right_toolbar;
    @BindView(R.id.et_title_id)
    EditText etTitleId;
    @BindView(R.id.et_content_id)
    EditText etContentId;
    @BindView(R.id.recycler_view_id)
    RecyclerView recyclerView;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    /**
     * Read from the two EditTexts only when submit is tapped, then checked by checkData.
     */
    private String title,content;
    private ImageAdapter mAdapter;
    /**
     * Null until the first picker result, then replaced by each picker or gallery result. Its
     * indexes match picList, apart from the trailing placeholder.
     */
    private ArrayList<AlbumFile> mAlbumFiles;
    /**
     * Holds the selected paths in the same order as mAlbumFiles, followed by one "1" entry that
     * the grid shows as the "add" tile.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Set true by a submit that passes checkData and cleared by either upload callback. While
     * true, checkData shows the upload-in-progress toast and returns false.
     */
    private boolean flag = false;
    /**
     * Server-side paths split from the last successful upload reply.
     */
    private String[] pic;
    @Override
    public int setMyContentView() {
        return R.layout.activity_send_album;
    }

    @Override
    public void initData() {
        super.initData();
        title_toolbar.setText("我要问政");
        tv_right_toolbar.setText("提交");
        tv_right_toolbar.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Divider divider = AlbumUtils.getDivider(Color.WHITE);
        recyclerView.addItemDecoration(divider);
        // Three columns share the screen width minus four divider gaps. For example, a 1080 px
        // screen with a 6 px divider gives (1080 - 24) / 3 = 352 px per tile.
        int itemSize = (DisplayUtils.sScreenWidth - divider.getWidth() * 4) / 3;
        // The adapter is handed picList itself, so the grid changes only when picList is edited
        // and a notify call follows.
        mAdapter = new ImageAdapter(picList, itemSize);
        recyclerView.setAdapter(mAdapter);
        // This seeds the "1" placeholder, so the grid starts with just the add tile.
        picList.add("1");

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_album_content_image:
                        // "1" can only be the placeholder tile, which opens the picker.
                        // Any other tile opens the gallery at that index.
                        if ("1".equals(picList.get(position))) {
                            selectImage();
                        } else {
                            previewImage(position);
                        }
                        break;

                    case R.id.iv_delete:
                        // The same index is removed from both lists to keep their order parallel.
                        picList.remove(position);
                        mAlbumFiles.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        break;
                }
            }
        });
    }

    /**
     * Opens the multi-select picker with the current files pre-checked, up to nine images, with
     * the camera allowed.
     */
    private void selectImage() {
        Album.image(this)
                .multipleChoice()
                .requestCode(200)
                .camera(true)
                .columnCount(3)
                .selectCount(9)
                .checkedList(mAlbumFiles)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择图片")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // The picker result replaces the whole selection rather than adding to it.
                        mAlbumFiles = result;
                        LogUtils.i("result-->" + mAlbumFiles.size() + "");
                        LogUtils.i("path-->" + mAlbumFiles.get(0).getPath() + "");
                        // The upload starts here, right after each pick and before the grid is
                        // rebuilt.
                        uploadPhoto();
                        Uri.fromFile(new File(mAlbumFiles.get(0).getPath()));
                        picList.clear();
                        for (int i = 0; i < mAlbumFiles.size(); i++) {
                            picList.add(mAlbumFiles.get(i).getPath());
                        }

                        // The add tile is appended after the paths so it always sits last in the
                        // grid.
                        picList.add("1");
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    /**
     * Opens the gallery at the tapped tile, with the current files checkable so the user can drop
     * some.
     */
    private void previewImage(int position) {
        // With nothing selected there is nothing to preview, so the call does nothing.
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            return;
        }
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(position)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("选择视频")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // The grid is rebuilt the same way as after a pick, but no upload is
                        // started here.
                        mAlbumFiles = result;
                        picList.clear();
                        for (AlbumFile albumFile : result) {
                            picList.add(albumFile.getPath());
                        }
                        picList.add("1");
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .start();
    }


    /**
     * Receives the toolbar submit button and two layout rows. The first row opens the picker, and
     * the third row's case does nothing.
     */
    @OnClick({R.id.ll_1_id, R.id.tv_right_toolbar, R.id.ll_3_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1_id:
                selectImage();
                break;
            case R.id.tv_right_toolbar:
                title = etTitleId.getText().toString();
                content = etContentId.getText().toString();
                if(checkData()){
                    // Set only after checkData passes, so a second tap before the upload callback
                    // returns is refused.
                    flag = true;
                    TUtils.toast("正在上传");

                }
                break;
            case R.id.ll_3_id:

                break;
            default:
                break;
        }
    }

    /**
     * Checks in a fixed order: title, then content, then at least one selected file, then the
     * upload flag. Only the first failing check shows its toast. The method returns true only when
     * every check passes.
     */
    private boolean checkData() {
        if (StringUtils.isEmpty(title)) {
            TUtils.toast("标题不能为空");
        } else if (StringUtils.isEmpty(content)) {
            TUtils.toast("内容不能为空");
        } else if (mAlbumFiles == null || mAlbumFiles.size() < 1) {
            TUtils.toast("没有选择图片");
        } else {
            if (flag) {
                TUtils.toast("正在上传");
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * 上传相册
     */
    private void uploadPhoto() {
        // Builds the "bpic" value by joining the Base64 text of every selected file with commas.
        String encode = "";
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            encode += encode(mAlbumFiles.get(i).getPath()) + ",";
        }
        // Drops the trailing comma. For example, two files give "A,B," and then "A,B". A file that
        // encode could not read still takes a slot, as in "A,,C".
        encode = encode.substring(0, encode.length() - 1);
        map.put("bpic", encode);
        map.put("siteid", "1");
        LogUtils.e("aaaaaaa" + map.get("bpic"));
        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // filter passes every entity through.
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
                        TUtils.toast(entity.msg);
                        // The flag is cleared on any reply, whatever its code, so submit can be
                        // tried again.
                        flag = false;
                        if ("200".equals(entity.code)) {
                            String data = (String) entity.data;
                            // On code "200" the reply data is a comma-separated list of the
                            // stored paths, kept in pic; picList stays the grid's tiles.
                            pic = data.split(",");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        flag = false;
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }


    /**
     * 直接将图片转化为base64
     */
    private String encode(String imgPath) {
        // Decodes the file, re-encodes it as JPEG at quality 100 and returns the bytes as Base64.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        // A file that cannot be decoded is sent as an empty part instead of stopping the upload.
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The bitmap is released once its compressed bytes are held in the stream.
        bitmap.recycle();
        byte[] bitmapBytes = baos.toByteArray();
        // Base64.DEFAULT adds line breaks inside long output, so each part of "bpic" can span
        // several lines.
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }


    /**
     * Encodes the raw file bytes as they are, with no decode or JPEG re-compression. The buffer is
     * sized from the stream's available() count.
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
