/*
 * Gives typed access to the add-friend screen's views: an id text, NFC and QR entries each with an
 * icon and a container, a search area, a status view and the shared toolbar. inflate builds
 * R.layout.activity_add_friend and passes its root to bind. bind resolves the eight required ids
 * in order and throws a NullPointerException naming the first one that is missing. Otherwise it
 * wraps the toolbar in its own binding and constructs the instance.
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

public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView nfcIv;

  @NonNull
  public final ConstraintLayout nfcLayout;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final ConstraintLayout qrLayout;

  @NonNull
  public final ShapeRelativeLayout searchLayout;

  @NonNull
  public final View statusView;

  /**
   * This is a nested binding built from the top_layout view. Toolbar children are reached through
   * its fields.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityAddFriendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView idTv,
      @NonNull ImageView nfcIv, @NonNull ConstraintLayout nfcLayout, @NonNull ImageView qrIv,
      @NonNull ConstraintLayout qrLayout, @NonNull ShapeRelativeLayout searchLayout,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.idTv = idTv;
    this.nfcIv = nfcIv;
    this.nfcLayout = nfcLayout;
    this.qrIv = qrIv;
    this.qrLayout = qrLayout;
    this.searchLayout = searchLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off here and done manually below, so that bind receives the inflated root
    // rather than the parent. The parent argument only serves to resolve layout params.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so after a break it names the view that was not found.
    // With several ids missing, the first in this order wins. For example, an absent id_tv is
    // reported before an absent qr_iv.
    missingId: {
      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.nfc_iv;
      ImageView nfcIv = ViewBindings.findChildViewById(rootView, id);
      if (nfcIv == null) {
        break missingId;
      }

      id = R.id.nfc_layout;
      ConstraintLayout nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      ConstraintLayout qrLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ShapeRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The toolbar is held as a plain View only until the next line converts it into
      // CommonToolbarLayoutBinding.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAddFriendBinding((ConstraintLayout) rootView, idTv, nfcIv, nfcLayout, qrIv,
          qrLayout, searchLayout, statusView, binding_topLayout);
    }
    // Only reached by a break. getResourceName gives package:id/entry text, so a missing
    // nfc_layout yields a message ending in :id/nfc_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
