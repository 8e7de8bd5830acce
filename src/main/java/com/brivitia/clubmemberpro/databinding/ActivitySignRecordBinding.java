/*
 * Wraps the activity_sign_record layout so callers get typed, non-null references to its list,
 * refresh container, state layout, status view and nested toolbar binding. Callers either call
 * inflate, which inflates the layout and then calls bind, or call bind on a view they already
 * inflated. Both paths end in the private constructor, so an instance exists only after every
 * required view was found. bind checks the views one at a time and throws NullPointerException
 * naming the first one that is absent.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySignRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView signRecycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  /**
   * Held as a binding of the included toolbar rather than as a raw view, so the toolbar's children
   * are reached through this object.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivitySignRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView signRecycler, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull StateLayout stateLayout, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.signRecycler = signRecycler;
    this.smartRefresh = smartRefresh;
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
  public static ActivitySignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. The add happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.sign_recycler;
      RecyclerView signRecycler = ViewBindings.findChildViewById(rootView, id);
      if (signRecycler == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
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
      // The view found under top_layout is handed to CommonToolbarLayoutBinding.bind, which does
      // the toolbar's own lookups.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      return new ActivitySignRecordBinding((ConstraintLayout) rootView, signRecycler,
          smartRefresh, stateLayout, statusView, binding_topLayout);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // For example, with sign_recycler present and smart_refresh absent, id is R.id.smart_refresh
    // and the message ends in id/smart_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
