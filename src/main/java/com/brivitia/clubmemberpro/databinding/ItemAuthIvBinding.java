/*
 * Wraps the item_auth_iv layout, whose ConstraintLayout root holds one ImageFilterView; both
 * inflate overloads hand the new tree to bind, which finds that view by id or throws with its
 * resource name.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

public final class ItemAuthIvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView detailIv;

  private ItemAuthIvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView detailIv) {
    this.rootView = rootView;
    this.detailIv = detailIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is set, so
    // parent must be non-null in that case and otherwise still lends layout params.
    View root = inflater.inflate(R.layout.item_auth_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthIvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.detail_iv;
      ImageFilterView detailIv = ViewBindings.findChildViewById(rootView, id);
      if (detailIv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root passed to bind throws
      // ClassCastException here rather than the missing-view error.
      return new ItemAuthIvBinding((ConstraintLayout) rootView, detailIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
