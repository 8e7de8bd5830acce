/*
 * Binds the activity_web layout, giving callers typed fields for its progress web view, status
 * view and toolbar binding. inflate builds the tree and calls bind. bind looks up the three views
 * in order, constructing the object only if all exist, and otherwise throws NullPointerException
 * naming the first missing ID.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.ProgressWebView;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app's own ProgressWebView type, found under agree_web.
   */
  @NonNull
  public final ProgressWebView agreeWeb;

  @NonNull
  public final View statusView;

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull ProgressWebView agreeWeb,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.agreeWeb = agreeWeb;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. The view is attached when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.agree_web;
      ProgressWebView agreeWeb = ViewBindings.findChildViewById(rootView, id);
      if (agreeWeb == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The toolbar view found under top_layout is wrapped in its own binding, which performs the
      // toolbar's inner lookups.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      return new ActivityWebBinding((RelativeLayout) rootView, agreeWeb, statusView,
          binding_topLayout);
    }
    // id is the last ID assigned before the break. If agree_web is found but status_view is not,
    // the message names status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
