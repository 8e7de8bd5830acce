/*
 * Gives typed access to the views of the complaint detail layout so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind, which looks up each
 * required view by id in a fixed order. An instance is constructed only once every required view
 * is found. The view under top_layout is not kept as a plain view but wrapped in its own
 * CommonToolbarLayoutBinding, so toolbar children are reached through topLayout. Fields are final
 * and set once, and bind is the only caller of the private constructor.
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

public final class ActivityComplaintDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appealDetailTv;

  @NonNull
  public final LinearLayout appealLayout;

  @NonNull
  public final CanScrollRecyclerView appealPhotoRecycler;

  @NonNull
  public final TextView appealTypeTv;

  @NonNull
  public final TextView authCreateTv;

  @NonNull
  public final TextView authDetailTv;

  @NonNull
  public final TextView authIdTv;

  @NonNull
  public final CanScrollRecyclerView authPhotoRecycler;

  @NonNull
  public final TextView authResultTv;

  @NonNull
  public final TextView authTypeTv;

  @NonNull
  public final LinearLayout negativeLayout;

  @NonNull
  public final View statusView;

  /**
   * Holds a nested binding rather than a View, so callers go through it to reach the toolbar's own
   * child views.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityComplaintDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appealDetailTv, @NonNull LinearLayout appealLayout,
      @NonNull CanScrollRecyclerView appealPhotoRecycler, @NonNull TextView appealTypeTv,
      @NonNull TextView authCreateTv, @NonNull TextView authDetailTv, @NonNull TextView authIdTv,
      @NonNull CanScrollRecyclerView authPhotoRecycler, @NonNull TextView authResultTv,
      @NonNull TextView authTypeTv, @NonNull LinearLayout negativeLayout,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    // No null checks are needed here because bind has already rejected every missing view before
    // calling this constructor.
    this.rootView = rootView;
    this.appealDetailTv = appealDetailTv;
    this.appealLayout = appealLayout;
    this.appealPhotoRecycler = appealPhotoRecycler;
    this.appealTypeTv = appealTypeTv;
    this.authCreateTv = authCreateTv;
    this.authDetailTv = authDetailTv;
    this.authIdTv = authIdTv;
    this.authPhotoRecycler = authPhotoRecycler;
    this.authResultTv = authResultTv;
    this.authTypeTv = authTypeTv;
    this.negativeLayout = negativeLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent-derived LayoutParams and stays
    // detached, so the caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams for the root
    // while still leaving it detached. The explicit addView below then attaches it only when
    // asked. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_complaint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, and id is overwritten just before each lookup. For example,
    // if appeal_detail_tv exists but appeal_layout does not, the block is left with
    // appeal_layout's id, and that is the only one reported even if later views are also absent.
    missingId: {
      id = R.id.appeal_detail_tv;
      TextView appealDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (appealDetailTv == null) {
        break missingId;
      }

      id = R.id.appeal_layout;
      LinearLayout appealLayout = ViewBindings.findChildViewById(rootView, id);
      if (appealLayout == null) {
        break missingId;
      }

      id = R.id.appeal_photo_recycler;
      CanScrollRecyclerView appealPhotoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appealPhotoRecycler == null) {
        break missingId;
      }

      id = R.id.appeal_type_tv;
      TextView appealTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (appealTypeTv == null) {
        break missingId;
      }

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

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Only checked for presence here. Its children are resolved by the nested bind call below.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives a null view.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with ClassCastException rather than the missing-view exception.
      return new ActivityComplaintDetailBinding((LinearLayout) rootView, appealDetailTv,
          appealLayout, appealPhotoRecycler, appealTypeTv, authCreateTv, authDetailTv, authIdTv,
          authPhotoRecycler, authResultTv, authTypeTv, negativeLayout, statusView, binding_topLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing appeal_layout gives a
    // message ending in ":id/appeal_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
