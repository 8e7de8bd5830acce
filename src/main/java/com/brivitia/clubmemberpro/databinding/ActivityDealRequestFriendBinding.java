/*
 * Gives typed access to the friend-request handling layout: a request RecyclerView, a StateLayout,
 * a status view and a toolbar wrapped in CommonToolbarLayoutBinding. The inflate overloads create
 * the view tree and then call bind. bind resolves the four required ids in sequence and creates
 * the binding only when all are present. The root is returned as a ConstraintLayout from getRoot.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.drake.statelayout.StateLayout;

public final class ActivityDealRequestFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView requestRecycler;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  /**
   * Stored as a nested binding built from the top_layout view rather than as that view itself.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityDealRequestFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView requestRecycler, @NonNull StateLayout stateLayout,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.requestRecycler = requestRecycler;
    this.stateLayout = stateLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealRequestFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealRequestFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply LayoutParams for the root. Attaching happens in the next
    // step and only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_deal_request_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealRequestFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is request_recycler, state_layout, status_view, top_layout. If request_recycler is
    // missing, the block exits at once and the later ids are never looked up.
    missingId: {
      id = R.id.request_recycler;
      RecyclerView requestRecycler = ViewBindings.findChildViewById(rootView, id);
      if (requestRecycler == null) {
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
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Delegates the toolbar's own child lookups to CommonToolbarLayoutBinding, after the
      // top_layout view is known to exist.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityDealRequestFriendBinding((ConstraintLayout) rootView, requestRecycler,
          stateLayout, statusView, binding_topLayout);
    }
    // Builds the exception message from the full resource name of the id that caused the exit, for
    // example one ending in ":id/top_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
