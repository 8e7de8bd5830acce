/*
 * Binds dialog_not_agree_login, a ConstraintLayout root with two text views, two ShapeButtons and
 * a Guideline. Callers either inflate or bind. bind checks the five IDs in field order and throws
 * a NullPointerException for the first missing one, so a returned instance has every field set.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class DialogNotAgreeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton agreeBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ShapeButton disagreeBtn;

  /**
   * The Guideline only positions other views and draws nothing, yet bind requires it like the
   * visible views: a layout without half_line fails to bind.
   */
  @NonNull
  public final Guideline halfLine;

  @NonNull
  public final TextView titleTv;

  private DialogNotAgreeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton agreeBtn, @NonNull TextView contentTv, @NonNull ShapeButton disagreeBtn,
      @NonNull Guideline halfLine, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.contentTv = contentTv;
    this.disagreeBtn = disagreeBtn;
    this.halfLine = halfLine;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotAgreeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAgreeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching, and addView attaches afterwards, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_not_agree_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotAgreeLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // agree_btn is checked first, so when both buttons are missing the error names agree_btn and
      // never disagree_btn.
      ShapeButton agreeBtn = ViewBindings.findChildViewById(rootView, R.id.agree_btn);
      if (agreeBtn == null) {
        id = R.id.agree_btn;
        break missingId;
      }

      TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
      if (contentTv == null) {
        id = R.id.content_tv;
        break missingId;
      }

      ShapeButton disagreeBtn = ViewBindings.findChildViewById(rootView, R.id.disagree_btn);
      if (disagreeBtn == null) {
        id = R.id.disagree_btn;
        break missingId;
      }

      // Example: if only half_line is missing, the first three lookups succeed, this one breaks,
      // and title_tv is never searched.
      Guideline halfLine = ViewBindings.findChildViewById(rootView, R.id.half_line);
      if (halfLine == null) {
        id = R.id.half_line;
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      // The ConstraintLayout cast happens last, so a wrong root type throws ClassCastException
      // rather than the message below.
      return new DialogNotAgreeLoginBinding((ConstraintLayout) rootView, agreeBtn, contentTv,
          disagreeBtn, halfLine, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
