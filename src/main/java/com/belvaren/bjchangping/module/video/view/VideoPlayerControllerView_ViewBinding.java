/*
 * Finds the controller's child views in a source view and stores them in VideoPlayerControllerView
 * fields. Clicks on full_screen_btn, iv_volum and clear_tx are all routed to target.onClick
 * through debouncing listeners. The constructor must run before unbind. unbind clears every field
 * and listener it set, and a second unbind throws.
 */
package com.belvaren.bjchangping.module.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class VideoPlayerControllerView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private VideoPlayerControllerView target;

  /**
   * view0 to view2 keep the clickable views so unbind can detach their listeners.
   */
  private View view0;

  private View view1;

  private View view2;

  @UiThread
  public VideoPlayerControllerView_ViewBinding(VideoPlayerControllerView target) {
    // The controller is itself the view whose children are searched.
    this(target, target);
  }

  @UiThread
  public VideoPlayerControllerView_ViewBinding(final VideoPlayerControllerView target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent, using this text to name the field
    // and method.
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onClick'");
    target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
    view0 = view;
    // A debouncing listener ignores rapid repeat clicks before passing the click to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_volum, "field 'mVolum' and method 'onClick'");
    target.mVolum = Utils.castView(view, R.id.iv_volum, "field 'mVolum'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Play time and total time are bound as fields only, with no click handling.
    target.mPlayTimeText = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTimeText'", TextView.class);
    target.mTotalTimeText = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_tx, "field 'mClearText' and method 'onClick'");
    target.mClearText = Utils.castView(view, R.id.clear_tx, "field 'mClearText'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mCacheProgressBar = Utils.findRequiredViewAsType(source, R.id.video_cache_progress, "field 'mCacheProgressBar'", ProgressBar.class);
    // Bound as a plain View, so no cast is needed.
    target.mControllerBar = Utils.findRequiredView(source, R.id.controller_bar, "field 'mControllerBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerControllerView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call trips the guard above.
    this.target = null;

    target.mFullScreenBtn = null;
    target.mVolum = null;
    target.mPlayTimeText = null;
    target.mTotalTimeText = null;
    target.mClearText = null;
    target.mSeekBar = null;
    target.mCacheProgressBar = null;
    target.mControllerBar = null;

    // Detaching the listeners drops the anonymous listeners that capture target.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
