/*
 * Owns a VideoView created in code and drives it through the state in mState (STOP, PLAY, PAUSE,
 * FINISH), which decides what the play button does and whether controls auto-hide. Two runnables
 * run on the view's message queue: mProgressTask pushes the position to the controller every 500
 * ms while playing, and mHideTask hides the controls 3 s after they are shown during playback.
 * Touches go through a GestureDetector that classifies each drag once as seek, volume or
 * brightness. Full screen moves this view into the Activity content and back, and mSwitchingScreen
 * keeps the resulting detach from stopping playback.
 */
package com.belvaren.bjchangping.module.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.module.video.utils.PlayScreenState;
import com.belvaren.bjchangping.module.video.utils.VideoPlayState;
import com.belvaren.bjchangping.module.video.utils.VideoPlayerHelper;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;

/**
 * 视频播放器：VideoView 放在 video_player_view_container 里，上面是加载圈、中间播放/暂停键、
 * 手势浮层（左边上下滑调亮度，右边上下滑调音量，左右滑调进度）和底部控制条。
 * 由 VideoPlayerHelper 创建并放进列表项或详情页的容器。
 */
public class VideoPlayerView extends RelativeLayout implements GestureDetector.OnGestureListener {
    @BindView(R.id.video_player_view_container)
    RelativeLayout mVideoContainer;
    @BindView(R.id.videoControllerView)
    VideoPlayerControllerView mVideoPlayerControllerView;
    @BindView(R.id.video_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_video_play_btn)
    ImageView mVideoPlayButton;
    @BindView(R.id.up_video_iv)
    ImageView upVideoIv;
    @BindView(R.id.next_video_iv)
    ImageView nextVideoIv;
    @BindView(R.id.video_list_play_rl)
    RelativeLayout videoListPlayRl;
    @BindView(R.id.video_volume)
    LinearLayout mVideoVolumeView;
    @BindView(R.id.video_volume_progressbar)
    ProgressBar mVideoVolumeProgress;
    @BindView(R.id.video_brightness)
    LinearLayout mVideoBrightnessView;
    @BindView(R.id.video_brightness_progressbar)
    ProgressBar mVideoBrightnessProgress;
    @BindView(R.id.video_change_progress_view)
    View mVideoChangeProgressView;
    @BindView(R.id.video_change_progress_icon)
    ImageView mVideoChangeProgressIcon;
    @BindView(R.id.video_change_progress_current)
    TextView mVideoChangeProgressCurrPro;
    @BindView(R.id.video_change_progress_total)
    TextView mVideoChangeProgressTotal;
    @BindView(R.id.video_change_progress_bar)
    ProgressBar mVideoChangeProgressBar;

    private static final int HIDE_DELAY = 3000;
    /**
     * The kind of the current drag. It is chosen on the first scroll event and reset on finger up
     * or cancel.
     */
    private static final int GESTURE_NONE = 0, GESTURE_SEEK = 1, GESTURE_VOLUME = 2, GESTURE_BRIGHTNESS = 3;

    private final VideoView mVideoView;
    private final GestureDetector mGestureDetector;
    private final AudioManager mAudioManager;
    /**
     * Set only once the video is prepared and cleared by release. setMute needs it to change the
     * volume.
     */
    private MediaPlayer mMediaPlayer;
    private VideoPlayState mState = VideoPlayState.STOP;
    private PlayScreenState mScreenState = PlayScreenState.NORMAL;
    private boolean mMute;

    private int mGesture = GESTURE_NONE;
    /**
     * Seek position in ms, computed during a horizontal drag and applied when the finger lifts.
     */
    private int mSeekTarget;
    /**
     * Volume and brightness at the start of the drag. Later scroll events add the total vertical
     * travel to these start values, not to the current value.
     */
    private int mStartVolume;
    private float mStartBrightness;

    /**
     * 全屏前所在的父容器、位置和布局参数，退出全屏时放回去
     */
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    /**
     * True only while toggleFullScreen moves this view between parents, so onDetachedFromWindow
     * does not treat that removal as leaving the screen.
     */
    private boolean mSwitchingScreen;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once playback is not running; updateProgress starts it
            // again.
            if (mVideoView.isPlaying()) {
                mVideoPlayerControllerView.setProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration(),
                        mVideoView.getBufferPercentage());
                postDelayed(this, 500);
            }
        }
    };

    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            showControls(false);
        }
    };

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_player_view, this, true);
        ButterKnife.bind(this);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(context, this);
        mVideoPlayerControllerView.setPlayer(this);

        mVideoView = new VideoView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        // The VideoView is built in code rather than in the layout, and it fills the container.
        mVideoContainer.addView(mVideoView, lp);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                // Applies a mute chosen before preparation, which setMute could only record while
                // mMediaPlayer was still null.
                setMute(mMute);
                mProgressBar.setVisibility(GONE);
                // Duration is known from here on, so this first real update also starts the
                // progress loop that play could not start.
                updateProgress();
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // 缓冲时显示加载圈
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mProgressBar.setVisibility(VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mProgressBar.setVisibility(GONE);
                }
                return false;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mState = VideoPlayState.FINISH;
                mVideoPlayButton.setImageResource(android.R.drawable.ic_media_play);
                // Forces the bar to the end and to full buffer, since the last 500 ms tick can
                // fall short of the end.
                mVideoPlayerControllerView.setProgress(mVideoView.getDuration(), mVideoView.getDuration(), 100);
                // mState is already FINISH, so showControls posts no auto-hide and the controls
                // stay visible.
                showControls(true);
                removeCallbacks(mHideTask);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.e("video error " + what + "/" + extra);
                mState = VideoPlayState.STOP;
                mProgressBar.setVisibility(GONE);
                mVideoPlayButton.setImageResource(android.R.drawable.ic_media_play);
                showControls(true);
                TUtils.toast("视频播放失败");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });
    }

    /**
     * 开始播放 url
     */
    public void play(String url) {
        mProgressBar.setVisibility(VISIBLE);
        mVideoView.setVideoURI(Uri.parse(url));
        // Called before preparation finishes; VideoView holds the start until the media is
        // prepared. mState becomes PLAY right away so the button and auto-hide already behave as
        // playing.
        mVideoView.start();
        mState = VideoPlayState.PLAY;
        mVideoPlayButton.setImageResource(android.R.drawable.ic_media_pause);
        showControls(true);
        // isPlaying is still false here, so this only paints the current values. The loop starts
        // from onPrepared.
        updateProgress();
    }

    private void pause() {
        // Pausing is only valid from PLAY; in any other state nothing changes.
        if (mState == VideoPlayState.PLAY) {
            mVideoView.pause();
            mState = VideoPlayState.PAUSE;
            mVideoPlayButton.setImageResource(android.R.drawable.ic_media_play);
            // While paused, showControls schedules no hide, so the controls stay on screen.
            showControls(true);
            removeCallbacks(mHideTask);
        }
    }

    private void resume() {
        // After the end, the video restarts from 0. From PAUSE or STOP it continues from wherever
        // the VideoView stands.
        if (mState == VideoPlayState.FINISH) {
            mVideoView.seekTo(0);
        }
        mVideoView.start();
        mState = VideoPlayState.PLAY;
        mVideoPlayButton.setImageResource(android.R.drawable.ic_media_pause);
        showControls(true);
        updateProgress();
    }

    /**
     * 停止并释放播放器
     */
    public void release() {
        // Pending runnables are removed first so neither one touches the stopped VideoView.
        removeCallbacks(mProgressTask);
        removeCallbacks(mHideTask);
        mVideoView.stopPlayback();
        // Dropped so that later setMute calls only record the flag.
        mMediaPlayer = null;
        mState = VideoPlayState.STOP;
    }

    void seekTo(int ms) {
        mVideoView.seekTo(ms);
        // Refreshes at once and restarts the 500 ms loop if playing. Showing the controls also
        // restarts the 3 s hide timer.
        updateProgress();
        showControls(true);
    }

    void setMute(boolean mute) {
        mMute = mute;
        if (mMediaPlayer != null) {
            // Mute sets both channels to 0 and unmute sets them back to the full player volume of
            // 1.0. The system stream volume is not touched.
            float v = mute ? 0f : 1f;
            mMediaPlayer.setVolume(v, v);
        }
    }

    public void exitFullScreen() {
        // Does nothing outside full screen, so stop can call it without checking the state.
        if (mScreenState == PlayScreenState.FULL_SCREEN) {
            toggleFullScreen();
        }
    }

    void keepControllerShown() {
        removeCallbacks(mHideTask);
    }

    /**
     * 全屏：把播放器从原容器移到 Activity 的内容区并隐藏状态栏；再点一次放回原处
     */
    void toggleFullScreen() {
        // Full screen needs an Activity for its content view and window; without one, the click is
        // ignored.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        mSwitchingScreen = true;
        if (mScreenState == PlayScreenState.NORMAL) {
            mNormalParent = (ViewGroup) getParent();
            // A player that is in no container cannot be moved, so the flag is reset and nothing
            // changes.
            if (mNormalParent == null) {
                mSwitchingScreen = false;
                return;
            }
            // The index and layout params are saved so the exit branch puts the view back into the
            // same slot with the same size.
            mNormalIndex = mNormalParent.indexOfChild(this);
            mNormalParams = getLayoutParams();
            mNormalParent.removeView(this);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // FLAG_FULLSCREEN hides the status bar; the exit branch clears it.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mScreenState = PlayScreenState.FULL_SCREEN;
        } else {
            ((ViewGroup) getParent()).removeView(this);
            mNormalParent.addView(this, mNormalIndex, mNormalParams);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mScreenState = PlayScreenState.NORMAL;
        }
        // Cleared only after both moves, so the detach caused by removeView did not stop playback.
        mSwitchingScreen = false;
        mVideoPlayerControllerView.setFullScreen(mScreenState == PlayScreenState.FULL_SCREEN);
        updateProgress();
    }

    @OnClick({R.id.iv_video_play_btn, R.id.up_video_iv, R.id.next_video_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_play_btn:
                // Any state other than PLAY, including STOP after an error and FINISH, goes to
                // resume.
                if (mState == VideoPlayState.PLAY) {
                    pause();
                } else {
                    resume();
                }
                break;
        }
    }

    private void updateProgress() {
        // The pending task is removed first so at most one progress loop is ever queued, however
        // often this is called.
        removeCallbacks(mProgressTask);
        mVideoPlayerControllerView.setProgress(mVideoView.getCurrentPosition(), mVideoView.getDuration(),
                mVideoView.getBufferPercentage());
        if (mVideoView.isPlaying()) {
            postDelayed(mProgressTask, 500);
        }
    }

    private void showControls(boolean show) {
        int v = show ? VISIBLE : GONE;
        videoListPlayRl.setVisibility(v);
        mVideoPlayerControllerView.setVisibility(v);
        removeCallbacks(mHideTask);
        // Auto-hide is armed only while playing. Each call also cancels the previous timer, so
        // showing the controls again restarts the 3 s count.
        if (show && mState == VideoPlayState.PLAY) {
            postDelayed(mHideTask, HIDE_DELAY);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the wrapper chain because the view's context can wrap the Activity. The helper's
        // stored Activity is the fallback when the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return VideoPlayerHelper.getInstance().getActivity();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 列表项滑出屏幕、页面关闭时停止播放（全屏切换时的移除除外）
        if (!mSwitchingScreen) {
            // The helper ignores this call if another player has become current in the meantime.
            VideoPlayerHelper.getInstance().stopIfCurrent(this);
        }
    }

    // ---------------------------------------------------------------- 手势

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, including UP, so its callbacks run before the
        // gesture state is reset below.
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mGesture == GESTURE_SEEK) {
                // A horizontal drag seeks only once, on lift, to the last target computed in
                // onScroll.
                seekTo(mSeekTarget);
            }
            mGesture = GESTURE_NONE;
            mVideoVolumeView.setVisibility(GONE);
            mVideoBrightnessView.setVisibility(GONE);
            mVideoChangeProgressView.setVisibility(GONE);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Claiming the down event is what lets the later move and up events reach this view and
        // the detector.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Toggles based on the current visibility of the play-button layer.
        showControls(videoListPlayRl.getVisibility() != VISIBLE);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // e1 can be null when the down event was not seen, and a zero size would divide by zero
        // below.
        if (e1 == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        // dx is measured from the drag start, and dy is inverted so that upward travel is
        // positive.
        float dy = e1.getY() - e2.getY();
        if (mGesture == GESTURE_NONE) {
            // Decided on the first scroll event only. A mostly horizontal drag means seek;
            // otherwise the start X picks volume on the right half and brightness on the left.
            if (Math.abs(dx) > Math.abs(dy)) {
                mGesture = GESTURE_SEEK;
            } else if (e1.getX() > getWidth() / 2f) {
                mGesture = GESTURE_VOLUME;
                mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } else {
                mGesture = GESTURE_BRIGHTNESS;
                Activity activity = getActivity();
                float b = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
                // A negative screenBrightness means the window follows the system setting, so 0.5
                // is used as the starting point.
                mStartBrightness = b < 0 ? 0.5f : b;
            }
        }
        if (mGesture == GESTURE_SEEK) {
            int duration = mVideoView.getDuration();
            // Without a known duration there is no range to seek in, but the event is still
            // consumed.
            if (duration <= 0) {
                return true;
            }
            // 滑过整个宽度 = 前进/后退 90 秒
            mSeekTarget = (int) (mVideoView.getCurrentPosition() + dx / getWidth() * 90000);
            // For example, a width of 1080 and dx of 540 add 45000 ms. At a current position of
            // 30000, the target is 75000, which is then clamped to 0..duration.
            mSeekTarget = Math.max(0, Math.min(duration, mSeekTarget));
            mVideoChangeProgressIcon.setImageResource(dx >= 0 ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
            mVideoChangeProgressCurrPro.setText(VideoPlayerControllerView.formatTime(mSeekTarget));
            mVideoChangeProgressTotal.setText(VideoPlayerControllerView.formatTime(duration));
            mVideoChangeProgressBar.setMax(duration);
            mVideoChangeProgressBar.setProgress(mSeekTarget);
            mVideoChangeProgressView.setVisibility(VISIBLE);
        } else if (mGesture == GESTURE_VOLUME) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // For example, height 1920, max 15, start 7 and dy 640 give 7 + 5 = 12, clamped to
            // 0..max. Flag 0 means no system volume UI is shown.
            int volume = (int) (mStartVolume + dy / getHeight() * max);
            volume = Math.max(0, Math.min(max, volume));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            mVideoVolumeProgress.setMax(max);
            mVideoVolumeProgress.setProgress(volume);
            mVideoVolumeView.setVisibility(VISIBLE);
        } else {
            Activity activity = getActivity();
            if (activity == null) {
                return true;
            }
            // A full-height drag spans the whole 0..1 range. From 0.5, an upward drag of a quarter
            // of the height gives 0.75, shown as 75, and the value never drops below 0.01.
            float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + dy / getHeight()));
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.screenBrightness = brightness;
            activity.getWindow().setAttributes(attrs);
            mVideoBrightnessProgress.setMax(100);
            mVideoBrightnessProgress.setProgress((int) (brightness * 100));
            mVideoBrightnessView.setVisibility(VISIBLE);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are not used; drag handling ends in onTouchEvent.
        return false;
    }
}
