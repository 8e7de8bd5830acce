/*
 * Binds three TextViews from R.layout.item_sign_record under a ShapeLinearLayout root. inflate
 * creates the view and calls bind, which requires sign_user_name, time_tv and type_tv in that
 * order. getRoot returns the ShapeLinearLayout.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemSignRecordBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView signUserName;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Stores the views that bind found without checking them again, since bind never passes null.
   */
  private ItemSignRecordBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView signUserName, @NonNull TextView timeTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.signUserName = signUserName;
    this.timeTv = timeTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null; when given, it is used only for layout
   * parameters.
   */
  @NonNull
  public static ItemSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_user_name;
      TextView signUserName = ViewBindings.findChildViewById(rootView, id);
      if (signUserName == null) {
        break missingId;
      }

      // Set before the lookup, so a failure here reports time_tv, not sign_user_name.
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShapeLinearLayout. Otherwise the result is a
      // ClassCastException, not the missing-view NullPointerException.
      return new ItemSignRecordBinding((ShapeLinearLayout) rootView, signUserName, timeTv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
