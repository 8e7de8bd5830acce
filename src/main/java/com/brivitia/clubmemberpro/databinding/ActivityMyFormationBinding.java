/*
 * Binds the activity_my_formation layout. The binding holds a ShadowLayout, a ShapeButton, a
 * status View and two included layouts. inflate loads the layout and gives its root to bind. bind
 * finds each child in order, and wraps register_two_layout and top_layout in nested
 * RegisterPersonTwoBinding and CommonToolbarLayoutBinding instances. A missing child stops bind
 * with a NullPointerException naming that child's id.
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

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;
import com.lihang.ShadowLayout;

public final class ActivityMyFormationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final ShapeButton commitBtn;

  /**
   * Nested binding for the included register_two_layout, through which that layout's own widgets
   * are reached.
   */
  @NonNull
  public final RegisterPersonTwoBinding registerTwoLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  /**
   * Receives the nested bindings already built by bind, not raw views.
   */
  private ActivityMyFormationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout bottomLayout, @NonNull ShapeButton commitBtn,
      @NonNull RegisterPersonTwoBinding registerTwoLayout, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commitBtn = commitBtn;
    this.registerTwoLayout = registerTwoLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFormationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which is what bind must
    // search.
    View root = inflater.inflate(R.layout.activity_my_formation, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFormationBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id kept in "id".
    int id;
    // A break leaves id set to the id being searched, which the code after the block reports.
    missingId: {
      id = R.id.bottom_layout;
      ShadowLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.register_two_layout;
      View registerTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerTwoLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before status_view and
      // top_layout are checked. If either of those is missing, RegisterPersonTwoBinding.bind has
      // still already run.
      RegisterPersonTwoBinding binding_registerTwoLayout = RegisterPersonTwoBinding.bind(registerTwoLayout);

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
      // Built only after the null check, so the toolbar binding is created from a found view.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // Requires the layout root to be a ConstraintLayout. Another root type throws
      // ClassCastException.
      return new ActivityMyFormationBinding((ConstraintLayout) rootView, bottomLayout, commitBtn,
          binding_registerTwoLayout, statusView, binding_topLayout);
    }
    // Only the first missing id in lookup order appears in the message. For example, with
    // commit_btn and top_layout both absent, it names commit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
