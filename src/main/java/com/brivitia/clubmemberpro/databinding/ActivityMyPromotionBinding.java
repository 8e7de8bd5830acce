/*
 * Holds typed references to the child views of the activity_my_promotion layout so callers reach
 * them without their own id lookups. Both inflate methods inflate that layout and hand its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each required
 * child by id. It either builds the instance or throws, naming the first id it could not find. The
 * toolbar child is wrapped in its own CommonToolbarLayoutBinding, so its inner views are reached
 * through topLayout.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.drake.statelayout.StateLayout;

public final class ActivityMyPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout inviteLayout;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final TextView promotionTipTv;

  @NonNull
  public final RelativeLayout qrLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  /**
   * This is a nested binding built in bind from the view with id top_layout, not a view itself, so
   * the toolbar's own children are fields of that object.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView tvInviteCode;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The argument
   * order in bind must match this one. Since ivOne and ivTwo share a type, swapping them would
   * still compile but would bind the wrong views.
   */
  private ActivityMyPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout inviteLayout, @NonNull ImageView ivOne, @NonNull ImageView ivTwo,
      @NonNull TextView promotionTipTv, @NonNull RelativeLayout qrLayout,
      @NonNull RecyclerView rvList, @NonNull StateLayout stateLayout, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout, @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.inviteLayout = inviteLayout;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.promotionTipTv = promotionTipTv;
    this.qrLayout = qrLayout;
    this.rvList = rvList;
    this.stateLayout = stateLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPromotionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id at the first missing view in
    // this order. If iv_two is absent, invite_layout and iv_one are found and the error names
    // iv_two, even if later views are missing too.
    missingId: {
      id = R.id.invite_layout;
      RelativeLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.promotion_tip_tv;
      TextView promotionTipTv = ViewBindings.findChildViewById(rootView, id);
      if (promotionTipTv == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      RelativeLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The toolbar is looked up as a plain View and null-checked before
      // CommonToolbarLayoutBinding.bind, so that bind is never handed null.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. A root of another type ends in
      // ClassCastException rather than the missing-view error.
      return new ActivityMyPromotionBinding((ConstraintLayout) rootView, inviteLayout, ivOne, ivTwo,
          promotionTipTv, qrLayout, rvList, stateLayout, statusView, binding_topLayout,
          tvInviteCode);
    }
    // This is reached only by a break. getResourceName expands the int id into its full resource
    // name, ending in id/iv_two in the example above, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
