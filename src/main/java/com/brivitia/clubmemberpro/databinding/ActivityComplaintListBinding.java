/*
 * Gives typed access to the complaint list layout: a RecyclerView, a StateLayout, a status view
 * and a toolbar wrapped in CommonToolbarLayoutBinding. inflate builds the tree and delegates to
 * bind. bind verifies four ids in order and throws NullPointerException naming the first one
 * missing. The root is exposed as a ConstraintLayout through getRoot.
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

public final class ActivityComplaintListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView complainRecycler;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  /**
   * Wrapped in a nested binding, so toolbar children are reached through it rather than looked up
   * from the root.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityComplaintListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView complainRecycler, @NonNull StateLayout stateLayout,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.complainRecycler = complainRecycler;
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
  public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching stays under the attachToParent flag. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_complaint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are tried as complain_recycler, state_layout, status_view, then top_layout. If both
    // state_layout and top_layout are absent, only state_layout is reported, because the block
    // exits on the first miss.
    missingId: {
      id = R.id.complain_recycler;
      RecyclerView complainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (complainRecycler == null) {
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
      // The nested bind receives the view found under top_layout and runs only after that view is
      // confirmed non-null.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast requires the inflated root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown instead of the missing-view exception.
      return new ActivityComplaintListBinding((ConstraintLayout) rootView, complainRecycler,
          stateLayout, statusView, binding_topLayout);
    }
    // Turns the numeric id still held in id into a readable name such as
    // "<package>:id/status_view" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
