/*
 * Exposes the views of the activity_search_friend layout as typed fields: a cancel ImageView, an
 * EditText inside a RelativeLayout, a RecyclerView, a StateLayout, a status view and a toolbar
 * include. A caller inflates the layout or hands an inflated root to bind. bind checks each id in
 * a fixed order, wraps the toolbar include in its own binding, and throws naming the first id it
 * cannot find. Nothing else is stored, so the binding lives as long as the caller keeps it.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.drake.statelayout.StateLayout;

/**
 * Built only by bind through the private constructor, so every field is final and was checked for
 * null first.
 */
public final class ActivitySearchFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final RecyclerView friendRv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  /**
   * The toolbar's own binding object, made by CommonToolbarLayoutBinding.bind from the view found
   * under top_layout.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  /**
   * Assigns the references only; lookup and validation all happen in bind.
   */
  private ActivitySearchFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIv, @NonNull RecyclerView friendRv, @NonNull EditText searchEt,
      @NonNull RelativeLayout searchLayout, @NonNull StateLayout stateLayout,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.friendRv = friendRv;
    this.searchEt = searchEt;
    this.searchLayout = searchLayout;
    this.stateLayout = stateLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and has no container layout params.
   */
  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, which bind needs;
    // parent, if given, only supplies layout params, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup writes its id first, so a break leaves the failing id in place; if both
    // search_et and state_layout are missing, search_et is reported because it is checked earlier.
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.friend_rv;
      RecyclerView friendRv = ViewBindings.findChildViewById(rootView, id);
      if (friendRv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      // top_layout is located as a plain View and wrapped only once it is known to exist.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ActivitySearchFriendBinding((ConstraintLayout) rootView, cancelIv, friendRv,
          searchEt, searchLayout, stateLayout, statusView, binding_topLayout);
    }
    // Builds the message from the id's full package:type/entry resource name, so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
