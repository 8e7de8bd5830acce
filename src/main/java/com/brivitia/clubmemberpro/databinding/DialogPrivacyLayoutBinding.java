/*
 * Binds dialog_privacy_layout, exposing two ShapeButtons, two inner LinearLayouts and a TextView
 * beneath a LinearLayout root. inflate creates the tree, and bind resolves each ID once in field
 * order. bind returns only when all five exist; otherwise it throws a NullPointerException
 * carrying the first missing ID's resource name.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class DialogPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton agreeBtn;

  /**
   * confirmLayout and contentLayout are LinearLayouts found beneath the root and are distinct from
   * the root itself, which getRoot returns.
   */
  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ShapeButton disagreeBtn;

  @NonNull
  public final TextView privacyTv;

  private DialogPrivacyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton agreeBtn, @NonNull LinearLayout confirmLayout,
      @NonNull LinearLayout contentLayout, @NonNull ShapeButton disagreeBtn,
      @NonNull TextView privacyTv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.confirmLayout = confirmLayout;
    this.contentLayout = contentLayout;
    this.disagreeBtn = disagreeBtn;
    this.privacyTv = privacyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives default layout params; the three-argument form with a
    // parent keeps its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root and returning the parent. addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break on any null lookup skips the rest, so reaching the return means all five children
    // exist.
    missingId: {
      ShapeButton agreeBtn = ViewBindings.findChildViewById(rootView, R.id.agree_btn);
      if (agreeBtn == null) {
        id = R.id.agree_btn;
        break missingId;
      }

      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, R.id.confirm_layout);
      if (confirmLayout == null) {
        id = R.id.confirm_layout;
        break missingId;
      }

      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }

      ShapeButton disagreeBtn = ViewBindings.findChildViewById(rootView, R.id.disagree_btn);
      if (disagreeBtn == null) {
        id = R.id.disagree_btn;
        break missingId;
      }

      // privacy_tv is checked last, so when it and agree_btn are both missing, only agree_btn is
      // reported.
      TextView privacyTv = ViewBindings.findChildViewById(rootView, R.id.privacy_tv);
      if (privacyTv == null) {
        id = R.id.privacy_tv;
        break missingId;
      }

      // The LinearLayout cast of the root follows every lookup, so a wrong root type fails with
      // ClassCastException after the children were found.
      return new DialogPrivacyLayoutBinding((LinearLayout) rootView, agreeBtn, confirmLayout,
          contentLayout, disagreeBtn, privacyTv);
    }
    // Reached only through a break, so getResourceName names the ID stored just before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
