/*
 * Binds the activity_badge_ticket layout to sixteen typed fields under a ShapeLinearLayout root.
 * inflate builds the tree and calls bind, which checks each id in a fixed order from address_tv to
 * top_layout. The object is constructed only after all sixteen are found. Every field is a plain
 * view, top_layout included, so no nested binding is built. A missing id ends bind with a
 * NullPointerException naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.zhpan.indicator.IndicatorView;

public final class ActivityBadgeTicketBinding implements ViewBinding {
  /**
   * This is the cast target in bind; a layout whose root is not a ShapeLinearLayout fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final ShapeButton buyBtn;

  @NonNull
  public final TextView coinLevelTv;

  @NonNull
  public final TextView coinPriceTv;

  @NonNull
  public final TextView coinRemarkTv;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final ShapeTextView coinTypeTv;

  /**
   * findChildViewById returns its generic type unchecked, so the real cast happens at the
   * assignment in bind. A view of another class under coin_vp raises a ClassCastException there.
   */
  @NonNull
  public final CanScrollRecyclerView coinVp;

  @NonNull
  public final EditText detailAddressEt;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleTv;

  /**
   * A plain RelativeLayout: top_layout is stored directly here, not wrapped in another binding
   * class as it is in ActivityAuthDetailBinding.
   */
  @NonNull
  public final RelativeLayout topLayout;

  private ActivityBadgeTicketBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView addressTv, @NonNull RelativeLayout backLayout,
      @NonNull ShapeButton buyBtn, @NonNull TextView coinLevelTv, @NonNull TextView coinPriceTv,
      @NonNull TextView coinRemarkTv, @NonNull TextView coinTv,
      @NonNull ShapeTextView coinTypeTv, @NonNull CanScrollRecyclerView coinVp,
      @NonNull EditText detailAddressEt, @NonNull IndicatorView indicatorView,
      @NonNull EditText nameEt, @NonNull EditText phoneEt, @NonNull View statusView,
      @NonNull TextView titleTv, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.backLayout = backLayout;
    this.buyBtn = buyBtn;
    this.coinLevelTv = coinLevelTv;
    this.coinPriceTv = coinPriceTv;
    this.coinRemarkTv = coinRemarkTv;
    this.coinTv = coinTv;
    this.coinTypeTv = coinTypeTv;
    this.coinVp = coinVp;
    this.detailAddressEt = detailAddressEt;
    this.indicatorView = indicatorView;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving a detached root with no layout
    // parameters supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, the root is added with
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_badge_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after addView has run, the root remains in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBadgeTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Worked case: with name_et absent, eleven lookups succeed and id is left at R.id.name_et.
    // phone_et, status_view, title_tv and top_layout are then not checked.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      ShapeButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.coin_level_tv;
      TextView coinLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (coinLevelTv == null) {
        break missingId;
      }

      id = R.id.coin_price_tv;
      TextView coinPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (coinPriceTv == null) {
        break missingId;
      }

      id = R.id.coin_remark_tv;
      TextView coinRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (coinRemarkTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.coin_type_tv;
      ShapeTextView coinTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTypeTv == null) {
        break missingId;
      }

      id = R.id.coin_vp;
      CanScrollRecyclerView coinVp = ViewBindings.findChildViewById(rootView, id);
      if (coinVp == null) {
        break missingId;
      }

      id = R.id.detail_address_et;
      EditText detailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressEt == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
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
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Every lookup succeeded to get here, so all arguments are non-null.
      return new ActivityBadgeTicketBinding((ShapeLinearLayout) rootView, addressTv, backLayout,
          buyBtn, coinLevelTv, coinPriceTv, coinRemarkTv, coinTv, coinTypeTv, coinVp,
          detailAddressEt, indicatorView, nameEt, phoneEt, statusView, titleTv, topLayout);
    }
    // getResourceName turns the stored id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
