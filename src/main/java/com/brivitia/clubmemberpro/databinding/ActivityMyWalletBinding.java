/*
 * Holds typed references to the child views of the activity_my_wallet layout, with the root
 * exposed through getRoot. The inflate methods inflate that layout and pass its root to bind. bind
 * finds each required child by id and either returns a filled instance or throws with the resource
 * name of the first id not found. Every child, top_layout included, is stored as the view itself,
 * with no nested binding.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView allWithdrawTv;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ShapeTextView transTv;

  /**
   * This is called only from bind, with views already found, so no field is null. priceTv and
   * titleTv are both TextView, and allWithdrawTv and transTv are both ShapeTextView, so the
   * argument order in bind must match this one exactly.
   */
  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView allWithdrawTv, @NonNull RelativeLayout backLayout,
      @NonNull ShapeButton commitBtn, @NonNull EditText moneyEt, @NonNull TextView priceTv,
      @NonNull View statusView, @NonNull TextView titleTv, @NonNull RelativeLayout topLayout,
      @NonNull ShapeTextView transTv) {
    this.rootView = rootView;
    this.allWithdrawTv = allWithdrawTv;
    this.backLayout = backLayout;
    this.commitBtn = commitBtn;
    this.moneyEt = moneyEt;
    this.priceTv = priceTv;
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
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // This builds the view with no parent, so its layout params stay unset until a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id holding the first missing view in this order. If money_et is absent, the
    // three lookups before it succeed and the error names money_et, even if later views are also
    // missing.
    missingId: {
      id = R.id.all_withdraw_tv;
      ShapeTextView allWithdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (allWithdrawTv == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.money_et;
      EditText moneyEt = ViewBindings.findChildViewById(rootView, id);
      if (moneyEt == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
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
      // The lookup result is assigned to a RelativeLayout, so a top_layout of another view type
      // fails here with ClassCastException rather than being reported as missing.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.trans_tv;
      ShapeTextView transTv = ViewBindings.findChildViewById(rootView, id);
      if (transTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order.
      return new ActivityMyWalletBinding((ConstraintLayout) rootView, allWithdrawTv, backLayout,
          commitBtn, moneyEt, priceTv, statusView, titleTv, topLayout, transTv);
    }
    // getResourceName turns the int id into a full name ending in id/ plus the entry, such as
    // id/money_et, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
