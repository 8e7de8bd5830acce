/*
 * Holds typed references to the register_person_one view tree: a LinearLayout root with card_et
 * and name_et EditTexts. These are the same two ids that RegisterComOneBinding binds, but they are
 * looked up in a different layout resource. inflate builds the tree and defers to bind, which
 * either returns a binding with both fields set or throws naming the absent view.
 */
package com.brivitia.clubmemberpro.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

/**
 * 注册个人界面第一步
 */
@SuppressLint("NonConstantResourceId")
public final class RegisterPersonOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardEt;

  @NonNull
  public final EditText nameEt;

  private RegisterPersonOneBinding(@NonNull LinearLayout rootView, @NonNull EditText cardEt,
      @NonNull EditText nameEt) {
    this.rootView = rootView;
    this.cardEt = cardEt;
    this.nameEt = nameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPersonOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only shapes layout params. If attachToParent is
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static RegisterPersonOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_person_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPersonOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Two lookups in order, with id updated before each one. If card_et is missing, name_et is
    // never searched and the message names card_et.
    missingId: {
      id = R.id.card_et;
      EditText cardEt = ViewBindings.findChildViewById(rootView, id);
      if (cardEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new RegisterPersonOneBinding((LinearLayout) rootView, cardEt, nameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
