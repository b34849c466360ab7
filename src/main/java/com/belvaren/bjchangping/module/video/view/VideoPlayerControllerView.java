/*
 * Inflates the control bar layout into itself and binds its views. It reflects player state pushed
 * by VideoPlayerView through setProgress and setFullScreen, and sends user actions back through
 * the player given to setPlayer. The seek bar works in milliseconds of the current video, while
 * the cache bar is a 0–100 percentage. During a drag, mTracking blocks incoming progress updates,
 * and the seek is applied only on release.
 */
package com.belvaren.bjchangping.module.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;

import java.util.Locale;

/**
 * 播放器底部控制条：播放时间/总时长、进度条（含缓冲进度）、静音、全屏。
 * 操作交给所属的 VideoPlayerView。
 */
public class VideoPlayerControllerView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.full_screen_btn)
    ImageView mFullScreenBtn;
    @BindView(R.id.iv_volum)
    ImageView mVolum;
    @BindView(R.id.play_time)
    TextView mPlayTimeText;
    @BindView(R.id.total_time)
    TextView mTotalTimeText;
    @BindView(R.id.clear_tx)
    TextView mClearText;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.video_cache_progress)
    ProgressBar mCacheProgressBar;
    @BindView(R.id.controller_bar)
    View mControllerBar;

    private VideoPlayerView mPlayer;
    /**
     * Local mute flag. The player is told on every toggle, and the icon follows the flag.
     */
    private boolean mMute;
    /**
     * 拖动进度条时不让播放进度覆盖它
     */
    private boolean mTracking;

    public VideoPlayerControllerView(Context context) {
        this(context, null);
    }

    public VideoPlayerControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_controller_view, this, true);
        ButterKnife.bind(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    void setPlayer(VideoPlayerView player) {
        mPlayer = player;
    }

    /**
     * 刷新时间和进度，单位毫秒；duration 未知时（&lt;=0）不动进度条
     */
    void setProgress(int position, int duration, int bufferPercent) {
        if (duration <= 0 || mTracking) {
            return;
        }
        // The maximum is reset on every update because the seek bar's range equals the video
        // duration in milliseconds.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mCacheProgressBar.setMax(100);
        mCacheProgressBar.setProgress(bufferPercent);
        mPlayTimeText.setText(formatTime(position));
        mTotalTimeText.setText(formatTime(duration));
    }

    void setFullScreen(boolean full) {
        mFullScreenBtn.setImageResource(full ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_crop);
    }

    @OnClick({R.id.full_screen_btn, R.id.iv_volum, R.id.clear_tx})
    public void onClick(View view) {
        // Clicks that arrive before setPlayer are ignored.
        if (mPlayer == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.full_screen_btn:
                mPlayer.toggleFullScreen();
                break;
            case R.id.iv_volum:
                mMute = !mMute;
                mPlayer.setMute(mMute);
                mVolum.setImageResource(mMute ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label here; setProgress already sets it for playback
        // updates.
        if (fromUser) {
            mPlayTimeText.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTracking = true;
        if (mPlayer != null) {
            // Cancels the player's pending auto-hide so the bar stays visible during the drag.
            mPlayer.keepControllerShown();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTracking = false;
        if (mPlayer != null) {
            // The seek happens once, on release, using the final position rather than every
            // intermediate step of the drag.
            mPlayer.seekTo(seekBar.getProgress());
        }
    }

    static String formatTime(int ms) {
        // For example, 125400 ms gives 125 s, shown as "02:05". Minutes are not split into hours,
        // so 3725000 ms shows "62:05", and negative input shows "00:00".
        int s = Math.max(ms, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }
}
