/*
 * Binds four TextViews and an ImageFilterView from R.layout.item_promotion_recycler under a
 * ShadowLayout root. The static inflate methods create the view tree and pass it to bind, which
 * returns a binding only when all five children are present. The public final fields then give
 * direct access to each child, and getRoot() returns the ShadowLayout.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.lihang.ShadowLayout;

public final class ItemPromotionRecyclerBinding implements ViewBinding {
  /**
   * Typed as the layout's root class; bind's cast makes a root of any other class fail with
   * ClassCastException before this field is set.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView inviteTimeTv;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView vipLevelTv;

  private ItemPromotionRecyclerBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView inviteTimeTv, @NonNull ImageFilterView ivAvatar, @NonNull TextView nameTv,
      @NonNull TextView phoneTv, @NonNull TextView vipLevelTv) {
    this.rootView = rootView;
    this.inviteTimeTv = inviteTimeTv;
    this.ivAvatar = ivAvatar;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.vipLevelTv = vipLevelTv;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached and has no layout
   * parameters from any parent.
   */
  @NonNull
  public static ItemPromotionRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater never attaches the root itself; addView does it afterwards when asked, which
   * needs a non-null parent.
   */
  @NonNull
  public static ItemPromotionRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_promotion_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups run in a fixed order. For example, if only name_tv is absent, inviteTimeTv and
   * ivAvatar are found, and the exception reads "Missing required view with ID:
   * com.brivitia.clubmemberpro:id/name_tv".
   */
  @NonNull
  public static ItemPromotionRecyclerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.invite_time_tv;
      TextView inviteTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTimeTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.vip_level_tv;
      TextView vipLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so none of the constructor arguments is
      // null.
      return new ItemPromotionRecyclerBinding((ShadowLayout) rootView, inviteTimeTv, ivAvatar,
          nameTv, phoneTv, vipLevelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
