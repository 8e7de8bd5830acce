/*
 * Holds typed references for the item_wallet_detail layout: a ShapeLinearLayout root and six
 * children, five text views and a FlexboxLayout. Both inflate overloads end in bind, which looks
 * each child up by id and, only when every one is found, builds the binding through the private
 * constructor. The holder is immutable and does not modify the views.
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
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ItemWalletDetailBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final FlexboxLayout orderNoLayout;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView typeTv;

  private ItemWalletDetailBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView moneyTv,
      @NonNull FlexboxLayout orderNoLayout, @NonNull TextView orderNoTv, @NonNull TextView statusTv,
      @NonNull TextView timeTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.moneyTv = moneyTv;
    this.orderNoLayout = orderNoLayout;
    this.orderNoTv = orderNoTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the caller adds the returned root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the single attach happens via addView below. A null parent
    // combined with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups in field order, each recording its id first; the first one that returns null
    // breaks out with id set to that view, skipping the rest.
    missingId: {
      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.order_no_layout;
      FlexboxLayout orderNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNoLayout == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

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

      // The root must be a ShapeLinearLayout; any other root type throws ClassCastException at
      // this cast.
      return new ItemWalletDetailBinding((ShapeLinearLayout) rootView, moneyTv, orderNoLayout,
          orderNoTv, statusTv, timeTv, typeTv);
    }
    // Only reached on a break; for example a missing order_no_tv yields a message ending in that
    // resource name, and nothing is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
