/*
 * Binds the activity_system_notice_list layout, giving callers typed fields for its state layout,
 * status view, notice list and toolbar binding. inflate builds the view tree and passes it to
 * bind. bind checks the views in a fixed order, stops at the first one it cannot find, and only
 * then builds the object through the private constructor.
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

public final class ActivitySystemNoticeListBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final RecyclerView systemNoticeRecycler;

  /**
   * A nested binding for the included toolbar, not a view, built by
   * CommonToolbarLayoutBinding.bind from the top_layout view.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivitySystemNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateLayout stateLayout, @NonNull View statusView,
      @NonNull RecyclerView systemNoticeRecycler, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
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

  @NonNull
  public static ActivitySystemNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is attached below just when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_system_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemNoticeListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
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
      // Built only after the three earlier lookups succeeded, because each failure leaves the
      // block before reaching here.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      return new ActivitySystemNoticeListBinding((ConstraintLayout) rootView, stateLayout,
          statusView, systemNoticeRecycler, binding_topLayout);
    }
    // Only the first failure is reported. If state_layout is missing, the block exits at once and
    // the message names state_layout even when other views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
