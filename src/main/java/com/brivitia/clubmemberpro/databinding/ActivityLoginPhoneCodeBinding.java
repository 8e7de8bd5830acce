/*
 * Binds the phone-code login layout to typed view references, so callers reach its widgets through
 * fields instead of repeated lookups. The inflate overloads load the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is missing, throwing a NullPointerException named after that id. If every view is found, the
 * private constructor stores them in final fields, with the top_layout view wrapped in a nested
 * CommonToolbarLayoutBinding. getRoot returns the ConstraintLayout that bind was given.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityLoginPhoneCodeBinding implements ViewBinding {
  /**
   * Layout root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCk;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final ShapeTextView agreeTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final RadioButton codeRb;

  @NonNull
  public final RadioButton companyRb;

  @NonNull
  public final ShapeButton loginBtn;

  @NonNull
  public final RadioButton personRb;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final ShapeTextView privateTv;

  @NonNull
  public final RadioGroup roleRg;

  @NonNull
  public final View statusView;

  /**
   * Holds a nested binding for the included toolbar layout rather than a raw View, so that
   * layout's own children are reached through it.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityLoginPhoneCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCk, @NonNull LinearLayout agreeLayout,
      @NonNull ShapeTextView agreeTv, @NonNull EditText codeEt, @NonNull RadioButton codeRb,
      @NonNull RadioButton companyRb, @NonNull ShapeButton loginBtn, @NonNull RadioButton personRb,
      @NonNull EditText phoneEt, @NonNull ShapeTextView privateTv, @NonNull RadioGroup roleRg,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.agreeCk = agreeCk;
    this.agreeLayout = agreeLayout;
    this.agreeTv = agreeTv;
    this.codeEt = codeEt;
    this.codeRb = codeRb;
    this.companyRb = companyRb;
    this.loginBtn = loginBtn;
    this.personRb = personRb;
    this.phoneEt = phoneEt;
    this.privateTv = privateTv;
    this.roleRg = roleRg;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return parent instead of the
    // layout root, and bind would then search the wrong view. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_login_phone_code, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneCodeBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id kept in "id".
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was not
    // found. Running to the end of the block returns the binding and skips the throw.
    missingId: {
      id = R.id.agree_ck;
      // ViewBindings.findChildViewById searches rootView's descendants and yields null when no
      // view has this id. Its generic result is cast to the declared type, so a view of another
      // type fails with ClassCastException.
      CheckBox agreeCk = ViewBindings.findChildViewById(rootView, id);
      if (agreeCk == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.agree_tv;
      ShapeTextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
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

      id = R.id.company_rb;
      RadioButton companyRb = ViewBindings.findChildViewById(rootView, id);
      if (companyRb == null) {
        break missingId;
      }

      id = R.id.login_btn;
      ShapeButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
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

      id = R.id.private_tv;
      ShapeTextView privateTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTv == null) {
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
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so CommonToolbarLayoutBinding.bind always receives a found
      // view.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityLoginPhoneCodeBinding((ConstraintLayout) rootView, agreeCk, agreeLayout,
          agreeTv, codeEt, codeRb, companyRb, loginBtn, personRb, phoneEt, privateTv, roleRg,
          statusView, binding_topLayout);
    }
    // Lookups run in declaration order, so only the first missing view is reported. For example,
    // if agree_ck and code_et are both absent, the message names agree_ck. getResourceName gives
    // the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
