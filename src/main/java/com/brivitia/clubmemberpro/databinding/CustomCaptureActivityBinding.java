/*
 * Binds the custom_capture_activity tree, exposing a flashlight ImageView, a CameraX PreviewView,
 * a ViewfinderView and a nested ToolbarCaptureBinding for an included bar. inflate delegates to
 * bind, which checks each required child in a fixed order. bind throws a NullPointerException
 * naming the first one absent, so every field of a returned instance is non-null.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.king.zxing.ViewfinderView;

public final class CustomCaptureActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final PreviewView previewView;

  /**
   * Held as a child binding rather than a raw view, so callers reach the included bar's own views
   * through topLayout's fields.
   */
  @NonNull
  public final ToolbarCaptureBinding topLayout;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CustomCaptureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull ToolbarCaptureBinding topLayout, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.topLayout = topLayout;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added by hand when attachToParent is
    // true, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.custom_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCaptureActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, R.id.ivFlashlight);
      if (ivFlashlight == null) {
        id = R.id.ivFlashlight;
        break missingId;
      }

      PreviewView previewView = ViewBindings.findChildViewById(rootView, R.id.previewView);
      if (previewView == null) {
        id = R.id.previewView;
        break missingId;
      }

      // Looked up as a plain View because it is handed to ToolbarCaptureBinding.bind next, which
      // does the typed lookups inside it.
      View topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        id = R.id.top_layout;
        break missingId;
      }
      // Runs before viewfinderView is checked, so any exception raised while binding the included
      // bar surfaces first.
      ToolbarCaptureBinding binding_topLayout = ToolbarCaptureBinding.bind(topLayout);

      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, R.id.viewfinderView);
      if (viewfinderView == null) {
        id = R.id.viewfinderView;
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout fail with ClassCastException, and
      // only after all children were found.
      return new CustomCaptureActivityBinding((ConstraintLayout) rootView, ivFlashlight,
          previewView, binding_topLayout, viewfinderView);
    }
    // Reached only through a break, with id holding the first missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
