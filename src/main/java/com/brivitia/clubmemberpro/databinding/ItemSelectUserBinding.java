/*
 * Binds an ImageFilterView, a ShapeButton and a TextView from R.layout.item_select_user under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds avatar_iv, delete_btn and
 * name_tv in that order, then either builds the binding or throws NullPointerException for the
 * first ID not found.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class ItemSelectUserBinding implements ViewBinding {
  /**
   * No public field aliases the root here, unlike ItemImageSendBinding, so it is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView avatarIv;

  @NonNull
  public final ShapeButton deleteBtn;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so bind is the only way to get an instance and its null checks always run first.
   */
  private ItemSelectUserBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView avatarIv,
      @NonNull ShapeButton deleteBtn, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.deleteBtn = deleteBtn;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ShapeButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      // name_tv is also looked up by ItemPromotionRecyclerBinding. Each bind searches only below
      // its own root, so the two layouts do not interfere.
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemSelectUserBinding((LinearLayout) rootView, avatarIv, deleteBtn, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
