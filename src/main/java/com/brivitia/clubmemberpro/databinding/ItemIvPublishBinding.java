/*
 * Binds an ImageView and an ImageFilterView from R.layout.item_iv_publish under a RelativeLayout
 * root. inflate loads the layout without attaching it, optionally adds it to the parent, and
 * passes the root to bind. bind looks up delete_iv, then detail_iv, and throws
 * NullPointerException naming the first one that is missing.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

public final class ItemIvPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageFilterView detailIv;

  private ItemIvPublishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView deleteIv,
      @NonNull ImageFilterView detailIv) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.detailIv = detailIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIvPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIvPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by inflate, so the view gets the
    // parent's layout parameters but is added at most once.
    View root = inflater.inflate(R.layout.item_iv_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIvPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.detail_iv;
      ImageFilterView detailIv = ViewBindings.findChildViewById(rootView, id);
      if (detailIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemIvPublishBinding((RelativeLayout) rootView, deleteIv, detailIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
