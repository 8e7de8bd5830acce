/*
 * Gives code typed access to the views of the common_toolbar_layout tree: a back area, a title and
 * a ShapeTextView. Both inflate overloads funnel into bind. bind resolves every child once and
 * either returns a fully populated instance or throws, so a returned binding never holds a null
 * view.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Fields are final and set only by the private constructor, so instances come only from inflate or
 * bind.
 */
public final class CommonToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Not a looked-up child: bind fills it with the root itself, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootBackLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeTextView transTv;

  private CommonToolbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout rootBackLayout,
      @NonNull TextView titleTv, @NonNull ShapeTextView transTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.rootBackLayout = rootBackLayout;
    this.titleTv = titleTv;
    this.transTv = transTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from the
    // parent, and the call still returns the root rather than the parent. addView attaches it
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this labeled block at the first missing ID and records it in id
    // for the error below. Reaching the return means every child was found.
    missingId: {
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, R.id.back_layout);
      if (backLayout == null) {
        id = R.id.back_layout;
        break missingId;
      }
      // This is a cast, not a lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException instead of the missing-view message.
      RelativeLayout rootBackLayout = (RelativeLayout) rootView;

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      ShapeTextView transTv = ViewBindings.findChildViewById(rootView, R.id.trans_tv);
      if (transTv == null) {
        id = R.id.trans_tv;
        break missingId;
      }

      return new CommonToolbarLayoutBinding((RelativeLayout) rootView, backLayout,
          rootBackLayout, titleTv, transTv);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
