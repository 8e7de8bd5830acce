/*
 * Gives typed access to a TextView and an ImageView inside R.layout.item_popu_ck, whose root is a
 * ShapeRelativeLayout. Inflation and lookup follow one path: inflate, then bind. bind checks
 * common_name_tv before tip_ck_iv and builds the binding only when both are found.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemPopuCkBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final TextView commonNameTv;

  @NonNull
  public final ImageView tipCkIv;

  private ItemPopuCkBinding(@NonNull ShapeRelativeLayout rootView, @NonNull TextView commonNameTv,
      @NonNull ImageView tipCkIv) {
    this.rootView = rootView;
    this.commonNameTv = commonNameTv;
    this.tipCkIv = tipCkIv;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopuCkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopuCkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popu_ck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopuCkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_name_tv;
      TextView commonNameTv = ViewBindings.findChildViewById(rootView, id);
      if (commonNameTv == null) {
        break missingId;
      }

      id = R.id.tip_ck_iv;
      ImageView tipCkIv = ViewBindings.findChildViewById(rootView, id);
      if (tipCkIv == null) {
        break missingId;
      }

      return new ItemPopuCkBinding((ShapeRelativeLayout) rootView, commonNameTv, tipCkIv);
    }
    // This is reached only after a break, so id names the first lookup that returned null. For
    // example, it names tip_ck_iv when common_name_tv was found but tip_ck_iv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
