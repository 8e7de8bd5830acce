/*
 * Wraps the activity_company_formation layout so callers reach its views through typed fields
 * rather than id lookups. Both inflate methods funnel into bind, which can also be called on a
 * tree that is already inflated. bind finds each required child, wraps the included layouts in
 * their own bindings and passes everything to the private constructor. A missing child makes bind
 * throw instead of returning a partly filled object.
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

public final class ActivityCompanyFormationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final ShapeButton commitBtn;

  /**
   * Holds the binding of an included layout, not the raw view, so that layout's children are
   * reached through this object's fields.
   */
  @NonNull
  public final RegisterComOneBinding registerOneLayout;

  @NonNull
  public final RegisterComTwoBinding registerTwoLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityCompanyFormationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout bottomLayout, @NonNull ShapeButton commitBtn,
      @NonNull RegisterComOneBinding registerOneLayout,
      @NonNull RegisterComTwoBinding registerTwoLayout, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commitBtn = commitBtn;
    this.registerOneLayout = registerOneLayout;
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
  public static ActivityCompanyFormationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here even when the caller asks for it, because inflating with
    // attachment would return the parent instead of the layout root. The parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_company_formation, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyFormationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still names the view that was not
      // found. Checking stops at the first missing view.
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

      id = R.id.register_one_layout;
      View registerOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerOneLayout == null) {
        break missingId;
      }
      RegisterComOneBinding binding_registerOneLayout = RegisterComOneBinding.bind(registerOneLayout);

      id = R.id.register_two_layout;
      View registerTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerTwoLayout == null) {
        break missingId;
      }
      RegisterComTwoBinding binding_registerTwoLayout = RegisterComTwoBinding.bind(registerTwoLayout);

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
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast requires the root of the bound tree to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new ActivityCompanyFormationBinding((ConstraintLayout) rootView, bottomLayout,
          commitBtn, binding_registerOneLayout, binding_registerTwoLayout, statusView,
          binding_topLayout);
    }
    // Reached only through a break. If commit_btn is absent, id still equals R.id.commit_btn, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
