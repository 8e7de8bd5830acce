/*
 * Binds the dialog_nfc_rec layout, whose only required child is a cancel ShapeButton under a
 * LinearLayout root. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming cancel_btn if it is absent.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class DialogNfcRecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton cancelBtn;

  /**
   * The constructor is private, so instances come only from inflate or bind, and both verify
   * cancelBtn first.
   */
  private DialogNfcRecBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton cancelBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNfcRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNfcRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView does the attaching, so the root, not
    // the parent, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_nfc_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNfcRecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ShapeButton cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        id = R.id.cancel_btn;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogNfcRecBinding((LinearLayout) rootView, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
