/*
 * Binds the item_bage_recycler layout, exposing an ImageFilterView and two TextViews under a
 * ConstraintLayout root. Both inflate overloads create the tree and pass it to bind, which can
 * also be called on an existing view. bind resolves coin_iv, coin_level_tv and coin_tv in order
 * and throws for the first absent one, so a returned instance has all three views.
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

public final class ItemBageRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView coinIv;

  @NonNull
  public final TextView coinLevelTv;

  @NonNull
  public final TextView coinTv;

  private ItemBageRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView coinIv, @NonNull TextView coinLevelTv, @NonNull TextView coinTv) {
    this.rootView = rootView;
    this.coinIv = coinIv;
    this.coinLevelTv = coinLevelTv;
    this.coinTv = coinTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root and it is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by a conditional addView; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_bage_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBageRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With coin_iv present but coin_level_tv absent, id holds R.id.coin_level_tv at the break and
    // coin_tv is never looked up.
    missingId: {
      id = R.id.coin_iv;
      ImageFilterView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.coin_level_tv;
      TextView coinLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (coinLevelTv == null) {
        break missingId;
      }

      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type would throw
      // ClassCastException instead of the missing-view error.
      return new ItemBageRecyclerBinding((ConstraintLayout) rootView, coinIv, coinLevelTv, coinTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
