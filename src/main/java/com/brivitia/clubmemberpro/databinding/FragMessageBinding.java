/*
 * Binds the frag_message layout. bind looks up five child views by id, among them a RecyclerView,
 * a SmartRefreshLayout and a StateLayout, and stores them with the root cast to ConstraintLayout.
 * The inflate overloads inflate the layout, optionally add it to a parent, then call bind. The
 * first missing id ends the lookups and produces a NullPointerException naming that id.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.drake.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Typed as plain View, so any view class carrying the id status_view satisfies bind.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RelativeLayout topLayout;

  private FragMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull StateLayout stateLayout, @NonNull View statusView,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.messageView = messageView;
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
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true, addView is called on parent
    // directly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id naming the failed lookup. Lookups run in the order message_view,
    // smart_refresh, state_layout, status_view, top_layout, so if both state_layout and top_layout
    // are missing, the error names state_layout.
    missingId: {
      id = R.id.message_view;
      RecyclerView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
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
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the root is not a ConstraintLayout.
      return new FragMessageBinding((ConstraintLayout) rootView, messageView, smartRefresh,
          stateLayout, statusView, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
