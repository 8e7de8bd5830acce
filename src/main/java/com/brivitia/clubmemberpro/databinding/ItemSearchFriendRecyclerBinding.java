/*
 * Binds a ShapeButton, an ImageFilterView and two TextViews from
 * R.layout.item_search_friend_recycler under a ConstraintLayout root. inflate produces the view
 * tree and hands its root to bind. bind tries the four IDs in a fixed order and exits the labeled
 * block on the first null. Otherwise it constructs the binding with every field filled.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class ItemSearchFriendRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ShapeButton, so the layout element with this ID must be that class or a subclass. A
   * different class fails on the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ShapeButton addBtn;

  @NonNull
  public final ImageFilterView avatarIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userVipTv;

  private ItemSearchFriendRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton addBtn, @NonNull ImageFilterView avatarIv,
      @NonNull TextView userNameTv, @NonNull TextView userVipTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.avatarIv = avatarIv;
    this.userNameTv = userNameTv;
    this.userVipTv = userVipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFriendRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFriendRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are read against it, but passes false so
    // LayoutInflater does not add it; the branch below adds it instead.
    View root = inflater.inflate(R.layout.item_search_friend_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFriendRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add_btn, avatar_iv, user_name_tv, then user_vip_tv. If avatar_iv and user_vip_tv
    // were both absent, the message would name avatar_iv only.
    missingId: {
      id = R.id.add_btn;
      ShapeButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_vip_tv;
      TextView userVipTv = ViewBindings.findChildViewById(rootView, id);
      if (userVipTv == null) {
        break missingId;
      }

      // The constructor gets the root once as the cast ConstraintLayout; the four children were
      // all confirmed non-null above.
      return new ItemSearchFriendRecyclerBinding((ConstraintLayout) rootView, addBtn, avatarIv,
          userNameTv, userVipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
