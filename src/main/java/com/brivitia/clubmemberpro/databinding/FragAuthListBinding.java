/*
 * Wraps the frag_auth_list layout, giving typed access to its RecyclerView and StateLayout
 * children and its ConstraintLayout root. inflate inflates the layout and hands it to bind. bind
 * checks auth_recycler, then state_layout, and throws naming the first one that is missing.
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

public final class FragAuthListBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns the same instance every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView authRecycler;

  @NonNull
  public final StateLayout stateLayout;

  private FragAuthListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView authRecycler, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.authRecycler = authRecycler;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding the view is left to the
    // attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If auth_recycler is missing, the state_layout lookup never runs, so only one missing id is
    // reported even when both are absent.
    missingId: {
      id = R.id.auth_recycler;
      RecyclerView authRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authRecycler == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast fails.
      return new FragAuthListBinding((ConstraintLayout) rootView, authRecycler, stateLayout);
    }
    // At this point id holds whichever lookup returned null; it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
