/*
 * Binds the item_coin_vp layout: one ImageFilterView found by id and the ConstraintLayout root,
 * which is also exposed as rootCoinLayout. Both inflate overloads reach bind, which can also wrap
 * an existing view. bind throws with the resource name only if coin_iv is absent, since that is
 * the one lookup it performs.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

public final class ItemCoinVpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView coinIv;

  /**
   * The same object as the private root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout rootCoinLayout;

  private ItemCoinVpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView coinIv,
      @NonNull ConstraintLayout rootCoinLayout) {
    this.rootView = rootView;
    this.coinIv = coinIv;
    this.rootCoinLayout = rootCoinLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView runs only when attachToParent is set, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_coin_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinVpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.coin_iv;
      ImageFilterView coinIv = ViewBindings.findChildViewById(rootView, id);
      if (coinIv == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by lookup, so this field can never trigger the
      // missing-view error, and it and getRoot() return the same object.
      ConstraintLayout rootCoinLayout = (ConstraintLayout) rootView;

      return new ItemCoinVpBinding((ConstraintLayout) rootView, coinIv, rootCoinLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
