/*
 * Gives typed access to the views of the activity_auth_detail layout: inflate builds the view tree
 * and passes it to bind, or bind is called on a tree that already exists. bind looks up each child
 * by id in a fixed order and calls the private constructor only when every one is found. The first
 * missing id stops the search and raises a NullPointerException that names it. The resulting
 * object holds final references to exactly the tree it was bound to.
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
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;

public final class ActivityAuthDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to LinearLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authCreateTv;

  @NonNull
  public final TextView authDetailTv;

  @NonNull
  public final TextView authIdTv;

  @NonNull
  public final CanScrollRecyclerView authPersonRecycler;

  @NonNull
  public final CanScrollRecyclerView authPhotoRecycler;

  @NonNull
  public final TextView authResultTv;

  @NonNull
  public final TextView authTypeTv;

  @NonNull
  public final LinearLayout negativeLayout;

  @NonNull
  public final LinearLayout specialLayout;

  @NonNull
  public final View statusView;

  /**
   * Holds the result of CommonToolbarLayoutBinding.bind on the view found under top_layout, not
   * that view itself.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null by the time
   * one exists.
   */
  private ActivityAuthDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView authCreateTv,
      @NonNull TextView authDetailTv, @NonNull TextView authIdTv,
      @NonNull CanScrollRecyclerView authPersonRecycler,
      @NonNull CanScrollRecyclerView authPhotoRecycler, @NonNull TextView authResultTv,
      @NonNull TextView authTypeTv, @NonNull LinearLayout negativeLayout,
      @NonNull LinearLayout specialLayout, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.authCreateTv = authCreateTv;
    this.authDetailTv = authDetailTv;
    this.authIdTv = authIdTv;
    this.authPersonRecycler = authPersonRecycler;
    this.authPhotoRecycler = authPhotoRecycler;
    this.authResultTv = authResultTv;
    this.authTypeTv = authTypeTv;
    this.negativeLayout = negativeLayout;
    this.specialLayout = specialLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the inflated root gets no layout
    // parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when the caller asks for it. Passing parent still lets
    // the inflater build layout parameters for the root, and the addView below does the attaching.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_auth_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAuthDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Worked case: if auth_id_tv is absent, id already holds R.id.auth_id_tv when the break runs.
    // The message names that id, and the eight lookups after it are never tried.
    missingId: {
      id = R.id.auth_create_tv;
      TextView authCreateTv = ViewBindings.findChildViewById(rootView, id);
      if (authCreateTv == null) {
        break missingId;
      }

      id = R.id.auth_detail_tv;
      TextView authDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (authDetailTv == null) {
        break missingId;
      }

      id = R.id.auth_id_tv;
      TextView authIdTv = ViewBindings.findChildViewById(rootView, id);
      if (authIdTv == null) {
        break missingId;
      }

      id = R.id.auth_person_recycler;
      CanScrollRecyclerView authPersonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authPersonRecycler == null) {
        break missingId;
      }

      id = R.id.auth_photo_recycler;
      CanScrollRecyclerView authPhotoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authPhotoRecycler == null) {
        break missingId;
      }

      id = R.id.auth_result_tv;
      TextView authResultTv = ViewBindings.findChildViewById(rootView, id);
      if (authResultTv == null) {
        break missingId;
      }

      id = R.id.auth_type_tv;
      TextView authTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (authTypeTv == null) {
        break missingId;
      }

      id = R.id.negative_layout;
      LinearLayout negativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (negativeLayout == null) {
        break missingId;
      }

      id = R.id.special_layout;
      LinearLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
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
      // Only the included top_layout view is wrapped in its own binding; any exception from that
      // bind passes straight out of this method.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      return new ActivityAuthDetailBinding((LinearLayout) rootView, authCreateTv, authDetailTv,
          authIdTv, authPersonRecycler, authPhotoRecycler, authResultTv, authTypeTv, negativeLayout,
          specialLayout, statusView, binding_topLayout);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
