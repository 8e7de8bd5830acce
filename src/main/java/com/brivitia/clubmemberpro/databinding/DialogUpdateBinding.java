/*
 * Holds typed references to the six required child views of the dialog_update layout, plus its
 * RelativeLayout root, so callers can use them without looking each one up. Both inflate overloads
 * inflate the layout and pass the result to bind. bind finds every child by id and calls the
 * private constructor only when all of them are present; otherwise it throws. bind can also be
 * called directly on a view that was inflated elsewhere. Every field is final and set once in the
 * constructor, so a binding always refers to the view tree it was built from.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeButton downloadBtn;

  @NonNull
  public final TextView newVersionTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final ImageFilterView topIv;

  @NonNull
  public final TextView tvTrans;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIv,
      @NonNull ShapeButton downloadBtn, @NonNull TextView newVersionTv,
      @NonNull TextView remarkTv, @NonNull ImageFilterView topIv, @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.downloadBtn = downloadBtn;
    this.newVersionTv = newVersionTv;
    this.remarkTv = remarkTv;
    this.topIv = topIv;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs. Attaching is done by hand below, so when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null exits the block with id still holding the id
    // that failed. For example, if close_iv is found but download_btn is not, the break leaves id
    // equal to R.id.download_btn, and the exception names download_btn.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.download_btn;
      ShapeButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.new_version_tv;
      TextView newVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageFilterView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new DialogUpdateBinding((RelativeLayout) rootView, closeIv, downloadBtn, newVersionTv,
          remarkTv, topIv, tvTrans);
    }
    // getResourceName turns the int id into its "package:id/name" form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
