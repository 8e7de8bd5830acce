/*
 * Holds typed references to the register_com_one view tree: a LinearLayout root and two EditTexts.
 * An instance comes either from inflate, which builds the tree and hands it to bind, or from bind
 * called directly on a root inflated elsewhere. bind looks each child up once and either fills
 * every field or throws, so callers read the fields without further lookups or null checks.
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
 * 商家注册第一步
 */
@SuppressLint("NonConstantResourceId")
public final class RegisterComOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardEt;

  @NonNull
  public final EditText nameEt;

  private RegisterComOneBinding(@NonNull LinearLayout rootView, @NonNull EditText cardEt,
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
  public static RegisterComOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated detached, so parent only supplies layout parameters; when
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static RegisterComOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_com_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterComOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first absent view, leaving id set to that view's
    // id; with card_et present but name_et absent, the exception names name_et.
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

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new RegisterComOneBinding((LinearLayout) rootView, cardEt, nameEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
