/*
 * Binds the activity_video_play layout, giving callers typed access to its back controls, video
 * player, progress text, status view and top bar. inflate creates the tree and hands it to bind.
 * bind checks six views in order and constructs the object only if all of them are present. A
 * missing view ends the search and raises NullPointerException carrying that view's resource name.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * The player widget from the xyz.doikki videoplayer library, found under R.id.player.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final View statusView;

  /**
   * A plain RelativeLayout rather than a nested toolbar binding, so nothing inside it is bound
   * here.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull ImageView imgBack, @NonNull VideoView player,
      @NonNull TextView progressTv, @NonNull View statusView, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.imgBack = imgBack;
    this.player = player;
    this.progressTv = progressTv;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added afterwards
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The VideoView type comes from the generic findChildViewById call, so a view with this ID
      // but another class would fail on assignment with ClassCastException.
      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityVideoPlayBinding((RelativeLayout) rootView, backLayout, imgBack, player,
          progressTv, statusView, topLayout);
    }
    // id names the lookup that failed. For example, if back_layout, img_back and player are found
    // but progress_tv is not, the exception names progress_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
