/*
 * Gives typed access to the password-reset layout: its text fields, radio buttons, a RadioGroup, a
 * ShapeButton, a status view and a toolbar wrapped in CommonToolbarLayoutBinding. Both inflate
 * overloads build the view tree and delegate to bind. bind checks all eleven required ids in a
 * fixed order and constructs the binding only when none is missing. Otherwise it throws
 * NullPointerException with the first missing id's name. The binding only holds references, so
 * reading input and handling the button are left to the code that uses it.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class ActivityForgetPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText againPassEt;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final RadioButton codeRb;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final RadioButton companyRb;

  @NonNull
  public final EditText newPassEt;

  @NonNull
  public final RadioButton personRb;

  @NonNull
  public final EditText phoneEt;

  /**
   * Kept as its own field alongside the three RadioButton fields. bind finds each of them
   * independently from the root.
   */
  @NonNull
  public final RadioGroup roleRg;

  @NonNull
  public final View statusView;

  /**
   * A nested binding rather than a View, so toolbar children are read through it.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  /**
   * The parameter order must match the argument order in bind. Several parameters share the
   * EditText and RadioButton types, so a swap would still compile but point fields at the wrong
   * views.
   */
  private ActivityForgetPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText againPassEt, @NonNull EditText codeEt, @NonNull RadioButton codeRb,
      @NonNull ShapeButton commitBtn, @NonNull RadioButton companyRb, @NonNull EditText newPassEt,
      @NonNull RadioButton personRb, @NonNull EditText phoneEt, @NonNull RadioGroup roleRg,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.againPassEt = againPassEt;
    this.codeEt = codeEt;
    this.codeRb = codeRb;
    this.commitBtn = commitBtn;
    this.companyRb = companyRb;
    this.newPassEt = newPassEt;
    this.personRb = personRb;
    this.phoneEt = phoneEt;
    this.roleRg = roleRg;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately means attaching
    // happens only on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked alphabetically by field, from again_pass_et through top_layout. For example,
    // if phone_et and role_rg are both absent, the block exits at phone_et and only that id is
    // reported.
    missingId: {
      id = R.id.again_pass_et;
      EditText againPassEt = ViewBindings.findChildViewById(rootView, id);
      if (againPassEt == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_rb;
      RadioButton codeRb = ViewBindings.findChildViewById(rootView, id);
      if (codeRb == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.company_rb;
      RadioButton companyRb = ViewBindings.findChildViewById(rootView, id);
      if (companyRb == null) {
        break missingId;
      }

      id = R.id.new_pass_et;
      EditText newPassEt = ViewBindings.findChildViewById(rootView, id);
      if (newPassEt == null) {
        break missingId;
      }

      id = R.id.person_rb;
      RadioButton personRb = ViewBindings.findChildViewById(rootView, id);
      if (personRb == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.role_rg;
      RadioGroup roleRg = ViewBindings.findChildViewById(rootView, id);
      if (roleRg == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Only confirmed present here. Its inner views are resolved by the nested bind below.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs only after topLayout passed its null check, so the nested bind never sees null.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // Requires the inflated root to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityForgetPassBinding((ConstraintLayout) rootView, againPassEt, codeEt, codeRb,
          commitBtn, companyRb, newPassEt, personRb, phoneEt, roleRg, statusView, binding_topLayout);
    }
    // Yields a name such as "<package>:id/commit_btn" for the id that stopped the block, which
    // becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
