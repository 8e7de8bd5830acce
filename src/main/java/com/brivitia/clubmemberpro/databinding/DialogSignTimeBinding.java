/*
 * Binds dialog_sign_time, a ShapeLinearLayout root holding six children, among them a
 * ZkCountdownView, a ShapeButton and two LinearLayout groups. bind looks the children up in field
 * order and stops at the first missing ID, which it reports through a NullPointerException. A
 * returned binding has all six child fields set. inflate only creates the tree and delegates, so
 * both entry points share the same checks.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.ZkCountdownView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

public final class DialogSignTimeBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Typed as ZkCountdownView rather than TextView, so a plain TextView under count_time_tv would
   * fail the assignment with ClassCastException.
   */
  @NonNull
  public final ZkCountdownView countTimeTv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeButton signBtn;

  @NonNull
  public final TextView signRecordTv;

  /**
   * successLayout and timeLayout are separate LinearLayouts. The binding changes no visibility, so
   * showing one or the other is up to the caller.
   */
  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final LinearLayout timeLayout;

  private DialogSignTimeBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ZkCountdownView countTimeTv, @NonNull ImageView ivClose,
      @NonNull ShapeButton signBtn, @NonNull TextView signRecordTv,
      @NonNull LinearLayout successLayout, @NonNull LinearLayout timeLayout) {
    this.rootView = rootView;
    this.countTimeTv = countTimeTv;
    this.ivClose = ivClose;
    this.signBtn = signBtn;
    this.signRecordTv = signRecordTv;
    this.successLayout = successLayout;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets default layout params because no parent is given; use the other overload when
    // the XML layout attributes must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attachment happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // count_time_tv is checked first, so it is the one reported whenever it is missing, whatever
      // else is absent.
      ZkCountdownView countTimeTv = ViewBindings.findChildViewById(rootView, R.id.count_time_tv);
      if (countTimeTv == null) {
        id = R.id.count_time_tv;
        break missingId;
      }

      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
        id = R.id.iv_close;
        break missingId;
      }

      ShapeButton signBtn = ViewBindings.findChildViewById(rootView, R.id.sign_btn);
      if (signBtn == null) {
        id = R.id.sign_btn;
        break missingId;
      }

      TextView signRecordTv = ViewBindings.findChildViewById(rootView, R.id.sign_record_tv);
      if (signRecordTv == null) {
        id = R.id.sign_record_tv;
        break missingId;
      }

      // Example: with the first four found and success_layout missing, id becomes success_layout
      // and time_layout is never looked up.
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, R.id.success_layout);
      if (successLayout == null) {
        id = R.id.success_layout;
        break missingId;
      }

      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, R.id.time_layout);
      if (timeLayout == null) {
        id = R.id.time_layout;
        break missingId;
      }

      // The ShapeLinearLayout cast follows all lookups, so a root of another type throws
      // ClassCastException.
      return new DialogSignTimeBinding((ShapeLinearLayout) rootView, countTimeTv, ivClose, signBtn,
          signRecordTv, successLayout, timeLayout);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
