/*
 * Gives typed access to the views of the activity_score_notice_list layout: a SmartRefreshLayout,
 * a StateLayout, a RecyclerView, a status view and a toolbar include. inflate builds the layout
 * and passes its root to bind, which looks up each id in order, wraps the toolbar include in
 * CommonToolbarLayoutBinding, and reports the first missing id. The binding holds only these
 * references.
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

/**
 * Created only through bind; its fields are final and null-checked before the private constructor
 * runs.
 */
public final class ActivityScoreNoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final RecyclerView systemNoticeRecycler;

  /**
   * Binding built from the top_layout include rather than the include's view itself.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityScoreNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull StateLayout stateLayout,
      @NonNull View statusView, @NonNull RecyclerView systemNoticeRecycler,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.smartRefresh = smartRefresh;
    this.stateLayout = stateLayout;
    this.statusView = statusView;
    this.systemNoticeRecycler = systemNoticeRecycler;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached; the caller must attach getRoot, for example as the content view.
   */
  @NonNull
  public static ActivityScoreNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's root and not parent; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_score_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreNoticeListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each check sets id first, so a break leaves id naming the view that was missing; the first
    // missing id in the order smart_refresh, state_layout, status_view, system_notice_recycler,
    // top_layout is the one reported.
    missingId: {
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

      id = R.id.system_notice_recycler;
      RecyclerView systemNoticeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (systemNoticeRecycler == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Wrapped only after its null check so the nested bind never receives null.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityScoreNoticeListBinding((ConstraintLayout) rootView, smartRefresh,
          stateLayout, statusView, systemNoticeRecycler, binding_topLayout);
    }
    // Converts the id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
