/*
 * Binds the toolbar_capture layout, whose root view is itself a Toolbar. bind does no child lookup
 * and exposes that same root through both getRoot and topToolbar, so the two always refer to one
 * object.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.brivitia.clubmemberpro.R;

public final class ToolbarCaptureBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The same object as rootView, not a child view.
   */
  @NonNull
  public final Toolbar topToolbar;

  private ToolbarCaptureBinding(@NonNull Toolbar rootView, @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.topToolbar = topToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCaptureBinding bind(@NonNull View rootView) {
    // Without a child lookup to fail, a null root is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the toolbar itself; a root of any other type throws ClassCastException at this
    // cast.
    Toolbar topToolbar = (Toolbar) rootView;

    return new ToolbarCaptureBinding((Toolbar) rootView, topToolbar);
  }
}
