/*
 * Wraps the include_add_layout view tree and holds typed references to its three ShapeImageView
 * icons and three RelativeLayout containers under a LinearLayout root. Both inflate overloads end
 * in bind, and bind is the only place an instance is built, so a returned binding has all six
 * child views. bind looks up the ids in a fixed order, stops at the first absent one and throws
 * with that id's resource name; a root that is not a LinearLayout fails at the cast instead.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeImageView;

public final class IncludeAddLayoutBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final ShapeImageView ivCamera;

  @NonNull
  public final ShapeImageView ivPhoto;

  @NonNull
  public final ShapeImageView ivVideo;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlVideo;

  private IncludeAddLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout giftLayout, @NonNull ShapeImageView ivCamera,
      @NonNull ShapeImageView ivPhoto, @NonNull ShapeImageView ivVideo,
      @NonNull RelativeLayout rlPhoto, @NonNull RelativeLayout rlVideo) {
    this.rootView = rootView;
    this.giftLayout = giftLayout;
    this.ivCamera = ivCamera;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.rlPhoto = rlPhoto;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params are generated for the root and the view is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets the parent still supply layout
    // params while attachment stays under this method's control; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAddLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so if both gift_layout and ivCamera are absent, id still holds
    // R.id.gift_layout at the break and only that name is reported.
    missingId: {
      id = R.id.gift_layout;
      RelativeLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ShapeImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ShapeImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ShapeImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      return new IncludeAddLayoutBinding((LinearLayout) rootView, giftLayout, ivCamera, ivPhoto,
          ivVideo, rlPhoto, rlVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
