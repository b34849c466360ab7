/*
 * Shows the settings screen and saves its changes. On creation it reads the stored values through
 * spu to highlight the current text size, show the cache size, label the two non-Wifi choices and
 * set both toggles. The click handlers then write changes back through spu: ChangeTextSize handles
 * the size labels, ClickNoactivity handles settings changed in place, and click handles rows that
 * open another screen. cache_set_activity is bound in both ClickNoactivity and click, and click
 * ignores it. Clearing the cache empties Glide's memory cache on the main thread, deletes files on
 * a worker thread, then posts back to refresh the size label.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.model.event.DayNightEvent;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.module.zhengwu.dialog.MapDialog;
import com.belvaren.bjchangping.utils.AAnim;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Locale;

/**
 * 系统设置：正文字号、清除缓存、非Wifi下的图片与视频、消息推送、护眼模式、
 * 个人资料、关于我们、意见反馈、退出登录。
 */
public class SystemSetActivity extends ToolBarActivity {
    /**
     * These point sizes are stored as the text size setting. showTextSize compares the stored
     * value with exactly these three, so any other stored value highlights no label.
     */
    private static final int TEXT_SIZE_LITTLE = 16;
    private static final int TEXT_SIZE_NORMAL = 19;
    private static final int TEXT_SIZE_BIG = 22;

    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.big_textsize)
    TextView big_textsize;
    @BindView(R.id.normal_textsize)
    TextView normal_textsize;
    @BindView(R.id.little_textsize)
    TextView little_textsize;
    @BindView(R.id.tv_wifi_type)
    TextView tv_wifi_type;
    @BindView(R.id.tv_iv_type)
    TextView tv_iv_type;
    @BindView(R.id.togglebutton_huyan)
    ToggleButton toggleButton_huyan;
    @BindView(R.id.togglebtn)
    ToggleButton togglebtn;

    @Override
    public int setMyContentView() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("系统设置");
        showTextSize(spu.getTextSize());
        showCacheSize();
        showWifiType();
        // Both toggles get their stored state before the listener is attached, so this initial
        // setChecked neither writes back nor shows a toast.
        toggleButton_huyan.setChecked(spu.getIsNight());
        togglebtn.setChecked(spu.getIsNeedNotity());
        // Every later change of state saves it and toasts it, whether it comes from tapping the
        // toggle or from toggle() in ClickNoactivity.
        togglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spu.setIsNeedNotity(isChecked);
                TUtils.toast(isChecked ? "已开启消息推送" : "已关闭消息推送");
            }
        });
    }

    /**
     * 正文字号：大、中、小
     */
    @OnClick({R.id.big_textsize, R.id.normal_textsize, R.id.little_textsize})
    public void ChangeTextSize(View view) {
        int size;
        switch (view.getId()) {
            case R.id.big_textsize:
                size = TEXT_SIZE_BIG;
                break;
            case R.id.little_textsize:
                size = TEXT_SIZE_LITTLE;
                break;
            // Any id other than big or little, which here means normal_textsize, falls to the
            // middle size of 19.
            default:
                size = TEXT_SIZE_NORMAL;
                break;
        }
        // The size is saved first and the labels are then recolored from the same value, so the
        // highlight matches what is stored.
        spu.setTextSize(size);
        showTextSize(size);
    }

    /**
     * 本页内完成的设置
     */
    @OnClick({R.id.togglebutton_huyan, R.id.cache_set_activity, R.id.textsize_set_activity, R.id.fwifi_set_activity,
            R.id.fwifivideo_set_activity, R.id.tuisong_set_activity})
    public void ClickNoactivity(View view) {
        switch (view.getId()) {
            case R.id.togglebutton_huyan:
                // 护眼模式：降低本应用窗口亮度，与个人中心的夜间模式同一开关
                boolean isNight = toggleButton_huyan.isChecked();
                // The ToggleButton has already flipped by the time the click arrives, so isChecked
                // is the new state. It is saved, applied to window brightness, then posted as a
                // DayNightEvent on the default EventBus.
                spu.setIsNight(isNight);
                spu.changeAppBrightness(activity, isNight);
                DayNightEvent event = new DayNightEvent();
                event.setmFlagSelectNight(isNight);
                EventBus.getDefault().post(event);
                break;
            case R.id.cache_set_activity:
                clearCache();
                break;
            case R.id.fwifi_set_activity:
                showWifiDialog(0);
                break;
            case R.id.fwifivideo_set_activity:
                showWifiDialog(1);
                break;
            case R.id.tuisong_set_activity:
                // Tapping anywhere on the push row flips togglebtn, and the listener set in
                // onCreate then saves the state and toasts.
                togglebtn.toggle();
                break;
        }
    }

    /**
     * 去其它页面
     */
    @OnClick({R.id.cache_set_activity, R.id.user_set_activity, R.id.about_set_activity, R.id.fankui_set_activity})
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.user_set_activity:
                // Passes the stored user's uid to PersonPageActivity under the key "uid".
                intent.putExtra("uid", spu.getUser().getUid());
                intent.setClass(activity, PersonPageActivity.class);
                break;
            case R.id.about_set_activity:
                intent.setClass(activity, AboutActivity.class);
                break;
            case R.id.fankui_set_activity:
                intent.setClass(activity, UserSuggestActivity.class);
                break;
            // cache_set_activity also arrives here. This branch returns before startActivity, so
            // that row opens nothing.
            default:
                return;
        }
        startActivity(intent);
        AAnim.ActivityStartAnimation(activity);
    }

    /**
     * 退出登录：清掉保存的用户和他的虚拟卡，通知个人中心，关闭本页
     */
    @OnClick(R.id.unlogin)
    public void UnLogin(View view) {
        // The user and the card are both cleared before the ACTION_QUIT broadcast, so anything
        // that reads them on receipt finds them empty.
        spu.setUser(null);
        spu.setAppCard(null);
        Intent intent = new Intent();
        intent.setAction(MyFragment.ACTION_QUIT);
        activity.sendBroadcast(intent);
        TUtils.toast("已退出登录");
        activity.finish();
    }

    private void showTextSize(int size) {
        // Each label gets the selected color when it matches size and the normal color otherwise.
        // For example, size 22 gives big_textsize color_df3031 and the other two labels
        // color_666666.
        int normal = getResources().getColor(R.color.color_666666);
        int selected = getResources().getColor(R.color.color_df3031);
        big_textsize.setTextColor(size == TEXT_SIZE_BIG ? selected : normal);
        normal_textsize.setTextColor(size == TEXT_SIZE_NORMAL ? selected : normal);
        little_textsize.setTextColor(size == TEXT_SIZE_LITTLE ? selected : normal);
    }

    /**
     * 非Wifi网络下的图片(type 0)和视频(type 1)设置，关闭后刷新显示
     */
    private void showWifiDialog(int type) {
        MapDialog dialog = new MapDialog(activity, R.style.dialog_base, type);
        // The dismiss listener re-reads both values from spu, so the labels change only after the
        // dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showWifiType();
            }
        });
        dialog.show();
    }

    private void showWifiType() {
        // Only the exact string "1" gives the low-data image label, and only "0" gives the
        // remind-once label. Any other value, null included, shows the alternative text.
        tv_iv_type.setText("1".equals(spu.getShowImage()) ? "极省流量(不下载图)" : "最佳效果(下载大图)");
        tv_wifi_type.setText("0".equals(spu.getWifi()) ? "提醒一次" : "每次提醒");
    }

    private void showCacheSize() {
        // Adds the internal and external cache directories; a null external cache directory counts
        // as 0.
        long size = dirSize(getCacheDir()) + dirSize(getExternalCacheDir());
        tv_cache_size.setText(formatSize(size));
    }

    /**
     * 清除图片缓存和缓存目录：内存缓存在主线程清，磁盘在后台线程清
     */
    private void clearCache() {
        // Glide's memory cache is cleared here on the main thread. clearDiskCache must run off the
        // main thread, which is why the rest of the work is on a worker thread.
        Glide.get(activity).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
                deleteDir(getCacheDir());
                deleteDir(getExternalCacheDir());
                // The result is posted back to the UI thread. The isFinishing check skips the
                // label update and the toast if the screen is closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        showCacheSize();
                        TUtils.toast("缓存已清除");
                    }
                });
            }
        }).start();
    }

    /**
     * Counts bytes recursively. Null or missing gives 0, a file gives its length, and a directory
     * sums its children. A directory that cannot be listed (listFiles returns null) counts as 0.
     */
    private static long dirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += dirSize(f);
            }
        }
        return size;
    }

    /**
     * 删除目录里的文件（图片缓存目录由Glide自己清理，不动它）
     */
    private static void deleteDir(File dir) {
        // Deletes only the contents; the directory passed in is kept. A null, missing or
        // plain-file argument does nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // The name is checked at every depth, so a folder with this name nested anywhere is
            // also kept.
            if (DiskCache.Factory.DEFAULT_DISK_CACHE_DIR.equals(f.getName())) {
                continue;
            }
            // Children are removed first because File.delete fails on a non-empty directory. A
            // failed delete is only logged and the loop continues.
            if (f.isDirectory()) {
                deleteDir(f);
            }
            if (!f.delete()) {
                LogUtils.i("cache not deleted: " + f);
            }
        }
    }

    /**
     * Uses binary units with one decimal place: 1023 gives "1023B", 1536 gives "1.5K" and 3145728
     * gives "3.0M". Locale.CHINA keeps the decimal point the same whatever the device locale.
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fK", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fM", size / 1024f / 1024f);
    }
}
