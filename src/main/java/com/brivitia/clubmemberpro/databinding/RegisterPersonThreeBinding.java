/*
 * Wraps the register_person_three view tree: a LinearLayout root containing code_et, code_rb,
 * invite_et, phone_et and pwd_et. These are the same ids and widget types as
 * RegisterComThreeBinding, read from a separate layout. inflate builds the tree and hands it to
 * bind, which resolves all five children before constructing the binding. It throws on the first
 * one it cannot find, so a returned instance always has every field set.
 */
package com.brivitia.clubmemberpro.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

/**
 * 注册个人界面第三步
 */
@SuppressLint("NonConstantResourceId")
public final class RegisterPersonThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final RadioButton codeRb;

  @NonNull
  public final EditText inviteEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText pwdEt;

  private RegisterPersonThreeBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull RadioButton codeRb, @NonNull EditText inviteEt, @NonNull EditText phoneEt,
      @NonNull EditText pwdEt) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.codeRb = codeRb;
    this.inviteEt = inviteEt;
    this.phoneEt = phoneEt;
    this.pwdEt = pwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPersonThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is created detached with parent's layout params. It is added afterwards only when
   * attachToParent is true, which then demands a non-null parent.
   */
  @NonNull
  public static RegisterPersonThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_person_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPersonThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that a break leaves it pointing at the missing view.
    // With phone_et absent, the four earlier checks pass, pwd_et is skipped and the error names
    // phone_et.
    missingId: {
      id = R.id.code_et;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_rb;
      // A view under code_rb that is not a RadioButton causes ClassCastException on this
      // assignment.
      RadioButton codeRb = ViewBindings.findChildViewById(rootView, id);
      if (codeRb == null) {
        break missingId;
      }

      id = R.id.invite_et;
      EditText inviteEt = ViewBindings.findChildViewById(rootView, id);
      if (inviteEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      return new RegisterPersonThreeBinding((LinearLayout) rootView, codeEt, codeRb, inviteEt,
          phoneEt, pwdEt);
    }
    // Builds the error text from the resource name of the id the failed check left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
