/*
 * Finds VideoPlayerView's child views in a source view and assigns them to its fields. Three views
 * take click listeners: iv_video_play_btn, up_video_iv and next_video_iv. Each listener forwards
 * the click to target.onClick. The other bindings are the container, the controller view, the
 * loading bar, and the volume, brightness and change-progress panels with their icons, texts and
 * bars. Those are fields only, with no listeners. unbind undoes everything in the same order, and
 * refuses to run twice.
 */
package com.belvaren.bjchangping.module.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class VideoPlayerView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private VideoPlayerView target;

  /**
   * Numbered from view1 here. They hold the three clickable views so unbind can remove their
   * listeners.
   */
  private View view1;

  private View view2;

  private View view3;

  @UiThread
  public VideoPlayerView_ViewBinding(VideoPlayerView target) {
    // Uses the player view itself as the root for looking up its children.
    this(target, target);
  }

  @UiThread
  public VideoPlayerView_ViewBinding(final VideoPlayerView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and casts it to the given class. The text names the
    // field if the view is missing or of the wrong type.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_player_view_container, "field 'mVideoContainer'", RelativeLayout.class);
    // The controller is a custom view type, so the cast checks it is a VideoPlayerControllerView.
    target.mVideoPlayerControllerView = Utils.findRequiredViewAsType(source, R.id.videoControllerView, "field 'mVideoPlayerControllerView'", VideoPlayerControllerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mProgressBar'", ProgressBar.class);
    // The play button is found, then cast, so the same view can be both stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_video_play_btn, "field 'mVideoPlayButton' and method 'onClick'");
    target.mVideoPlayButton = Utils.castView(view, R.id.iv_video_play_btn, "field 'mVideoPlayButton'", ImageView.class);
    view1 = view;
    // All three listeners forward to the same target.onClick, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // up_video_iv and next_video_iv follow the same pattern as the play button.
    view = Utils.findRequiredView(source, R.id.up_video_iv, "field 'upVideoIv' and method 'onClick'");
    target.upVideoIv = Utils.castView(view, R.id.up_video_iv, "field 'upVideoIv'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_video_iv, "field 'nextVideoIv' and method 'onClick'");
    target.nextVideoIv = Utils.castView(view, R.id.next_video_iv, "field 'nextVideoIv'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoListPlayRl = Utils.findRequiredViewAsType(source, R.id.video_list_play_rl, "field 'videoListPlayRl'", RelativeLayout.class);
    target.mVideoVolumeView = Utils.findRequiredViewAsType(source, R.id.video_volume, "field 'mVideoVolumeView'", LinearLayout.class);
    target.mVideoVolumeProgress = Utils.findRequiredViewAsType(source, R.id.video_volume_progressbar, "field 'mVideoVolumeProgress'", ProgressBar.class);
    target.mVideoBrightnessView = Utils.findRequiredViewAsType(source, R.id.video_brightness, "field 'mVideoBrightnessView'", LinearLayout.class);
    target.mVideoBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.video_brightness_progressbar, "field 'mVideoBrightnessProgress'", ProgressBar.class);
    // Bound as a plain View with no cast; the icon, texts and bar below are typed.
    target.mVideoChangeProgressView = Utils.findRequiredView(source, R.id.video_change_progress_view, "field 'mVideoChangeProgressView'");
    target.mVideoChangeProgressIcon = Utils.findRequiredViewAsType(source, R.id.video_change_progress_icon, "field 'mVideoChangeProgressIcon'", ImageView.class);
    target.mVideoChangeProgressCurrPro = Utils.findRequiredViewAsType(source, R.id.video_change_progress_current, "field 'mVideoChangeProgressCurrPro'", TextView.class);
    target.mVideoChangeProgressTotal = Utils.findRequiredViewAsType(source, R.id.video_change_progress_total, "field 'mVideoChangeProgressTotal'", TextView.class);
    target.mVideoChangeProgressBar = Utils.findRequiredViewAsType(source, R.id.video_change_progress_bar, "field 'mVideoChangeProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard catches any later call even if the rest of unbind fails.
    this.target = null;

    // Nulling the fields lets the child views be released along with the layout.
    target.mVideoContainer = null;
    target.mVideoPlayerControllerView = null;
    target.mProgressBar = null;
    target.mVideoPlayButton = null;
    target.upVideoIv = null;
    target.nextVideoIv = null;
    target.videoListPlayRl = null;
    target.mVideoVolumeView = null;
    target.mVideoVolumeProgress = null;
    target.mVideoBrightnessView = null;
    target.mVideoBrightnessProgress = null;
    target.mVideoChangeProgressView = null;
    target.mVideoChangeProgressIcon = null;
    target.mVideoChangeProgressCurrPro = null;
    target.mVideoChangeProgressTotal = null;
    target.mVideoChangeProgressBar = null;

    // Each clickable view drops its listener, because the listeners capture target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
