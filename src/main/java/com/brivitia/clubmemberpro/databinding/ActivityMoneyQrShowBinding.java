/*
 * Binds the activity_money_qr_show layout to typed references. These cover an ImageFilterView
 * avatar, a back RelativeLayout, an ImageView, three TextViews, a status View and a RelativeLayout
 * top bar. inflate loads the layout and passes its root to bind, which looks up the eight children
 * in a fixed order. If all are present, bind builds the binding. Otherwise it throws a
 * NullPointerException naming the first absent id. Here top_layout is bound as a plain
 * RelativeLayout, not as a nested binding.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

public final class ActivityMoneyQrShowBinding implements ViewBinding {
  /**
   * Layout root stored by the constructor and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarIv;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ImageView moneyQrIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView transTv;

  /**
   * Only bind calls this, after confirming all eight views exist.
   */
  private ActivityMoneyQrShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarIv, @NonNull RelativeLayout backLayout,
      @NonNull ImageView moneyQrIv, @NonNull TextView nameTv, @NonNull View statusView,
      @NonNull TextView titleTv, @NonNull RelativeLayout topLayout, @NonNull TextView transTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.backLayout = backLayout;
    this.moneyQrIv = moneyQrIv;
    this.nameTv = nameTv;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
    this.transTv = transTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyQrShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyQrShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root, which bind needs.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_money_qr_show, parent, false);
    // Calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyQrShowBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id kept in "id".
    int id;
    // A break from any lookup exits with id holding the id that was searched last. That is the
    // missing view's id.
    missingId: {
      id = R.id.avatar_iv;
      // The result is cast to ImageFilterView at assignment. A view of another type under
      // avatar_iv throws ClassCastException.
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.money_qr_iv;
      ImageView moneyQrIv = ViewBindings.findChildViewById(rootView, id);
      if (moneyQrIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Bound as a plain RelativeLayout. Its children stay reachable only through the view itself
      // or their own fields here, such as backLayout and titleTv.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.trans_tv;
      TextView transTv = ViewBindings.findChildViewById(rootView, id);
      if (transTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Another root type throws
      // ClassCastException.
      return new ActivityMoneyQrShowBinding((ConstraintLayout) rootView, avatarIv, backLayout,
          moneyQrIv, nameTv, statusView, titleTv, topLayout, transTv);
    }
    // Reports only the first gap in lookup order. With back_layout and trans_tv both missing, the
    // message names back_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
