/*
 * Wraps the item_vip_fee_recycler layout in a holder with a ConstraintLayout root and five
 * children: three text views, an image view and a shape-backed relative layout. inflate builds the
 * tree and delegates to bind, which finds each child by id and builds the binding only if all are
 * present. The fields are final, so a binding stays tied to the views it was made from.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemVipFeeRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView imgHuiyuan;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ShapeRelativeLayout selectLayout;

  @NonNull
  public final TextView unitTv;

  private ItemVipFeeRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTv,
      @NonNull ImageView imgHuiyuan, @NonNull TextView priceTv,
      @NonNull ShapeRelativeLayout selectLayout, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.imgHuiyuan = imgHuiyuan;
    this.priceTv = priceTv;
    this.selectLayout = selectLayout;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFeeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFeeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_fee_recycler, parent, false);
    // Only this addView attaches the root; the inflater is always told not to. attachToParent true
    // with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFeeRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is set before each search, so a break leaves it naming the first missing child; the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.img_huiyuan;
      ImageView imgHuiyuan = ViewBindings.findChildViewById(rootView, id);
      if (imgHuiyuan == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.select_layout;
      ShapeRelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // The root is only cast here, not stored in a second field; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ItemVipFeeRecyclerBinding((ConstraintLayout) rootView, dateTv, imgHuiyuan,
          priceTv, selectLayout, unitTv);
    }
    // getResourceName turns the missing id into its full resource name, so a missing select_layout
    // is reported by name instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
