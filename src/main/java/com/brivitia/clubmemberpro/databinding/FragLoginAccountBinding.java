/*
 * Binds the views of the frag_login_account layout. bind finds nine child views by id and passes
 * them, with the root cast to LinearLayout, to the private constructor, which stores them in final
 * fields. Both inflate overloads inflate that layout and end in bind. A missing id stops the
 * lookups at that point and raises a NullPointerException naming the id's resource, so no partly
 * filled binding is ever returned.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class FragLoginAccountBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton companyRb;

  @NonNull
  public final TextView forgetPassTv;

  @NonNull
  public final ShapeButton loginBtn;

  @NonNull
  public final EditText passEt;

  @NonNull
  public final RadioButton personRb;

  @NonNull
  public final ShapeButton phoneCodeBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView registerTv;

  /**
   * Found by id like the other views; the two RadioButtons are looked up separately from rootView,
   * so bind does not require them to sit inside this RadioGroup.
   */
  @NonNull
  public final RadioGroup roleRg;

  private FragLoginAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton companyRb, @NonNull TextView forgetPassTv,
      @NonNull ShapeButton loginBtn, @NonNull EditText passEt, @NonNull RadioButton personRb,
      @NonNull ShapeButton phoneCodeBtn, @NonNull EditText phoneEt, @NonNull TextView registerTv,
      @NonNull RadioGroup roleRg) {
    this.rootView = rootView;
    this.companyRb = companyRb;
    this.forgetPassTv = forgetPassTv;
    this.loginBtn = loginBtn;
    this.passEt = passEt;
    this.personRb = personRb;
    this.phoneCodeBtn = phoneCodeBtn;
    this.phoneEt = phoneEt;
    this.registerTv = registerTv;
    this.roleRg = roleRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the root is attached through addView when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLoginAccountBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves id set to that view's id; for example, if pass_et
    // is absent, the three views before it were found and id stays R.id.pass_et for the message
    // below.
    missingId: {
      id = R.id.company_rb;
      RadioButton companyRb = ViewBindings.findChildViewById(rootView, id);
      if (companyRb == null) {
        break missingId;
      }

      id = R.id.forget_pass_tv;
      TextView forgetPassTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassTv == null) {
        break missingId;
      }

      id = R.id.login_btn;
      ShapeButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.pass_et;
      EditText passEt = ViewBindings.findChildViewById(rootView, id);
      if (passEt == null) {
        break missingId;
      }

      id = R.id.person_rb;
      RadioButton personRb = ViewBindings.findChildViewById(rootView, id);
      if (personRb == null) {
        break missingId;
      }

      id = R.id.phone_code_btn;
      ShapeButton phoneCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.role_rg;
      RadioGroup roleRg = ViewBindings.findChildViewById(rootView, id);
      if (roleRg == null) {
        break missingId;
      }

      return new FragLoginAccountBinding((LinearLayout) rootView, companyRb, forgetPassTv, loginBtn,
          passEt, personRb, phoneCodeBtn, phoneEt, registerTv, roleRg);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
