/*
 * Binds the activity_auth_list layout to typed fields: inflate builds the tree and forwards it to
 * bind. bind finds four children by id in the order auth_vp, status_view, tab_layout, top_layout,
 * and builds the object only if all of them exist. The first absent id ends the search with a
 * NullPointerException that names it.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivitia.clubmemberpro.R;
import com.flyco.tablayout.SlidingTabLayout2;

public final class ActivityAuthListBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 authVp;

  @NonNull
  public final View statusView;

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  /**
   * A binding built from the top_layout view by CommonToolbarLayoutBinding.bind, not the view
   * itself.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityAuthListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 authVp,
      @NonNull View statusView, @NonNull SlidingTabLayout2 tabLayout,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.authVp = authVp;
    this.statusView = statusView;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds root to parent by hand when asked. A null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_auth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: a layout lacking tab_layout passes the first two lookups and breaks with id set to
    // R.id.tab_layout, so top_layout is never searched.
    missingId: {
      id = R.id.auth_vp;
      ViewPager2 authVp = ViewBindings.findChildViewById(rootView, id);
      if (authVp == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      return new ActivityAuthListBinding((ConstraintLayout) rootView, authVp, statusView, tabLayout,
          binding_topLayout);
    }
    // Only reachable by a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
