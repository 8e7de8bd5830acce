/*
 * Binds R.layout.item_sys_notice_recycler: four TextViews and a ShapeTextView under a
 * ShapeConstraintLayout root. inflate creates the tree and defers to bind. bind checks content_tv,
 * detail_tv, notice_type_tv, sys_not_tv and time_tv in that order, and stops at the first absent
 * ID. Only when all are found does it build the binding, whose final fields hold the five
 * children.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemSysNoticeRecyclerBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView detailTv;

  @NonNull
  public final TextView noticeTypeTv;

  /**
   * Declared as ShapeTextView rather than the plain TextView of the other fields, so the layout
   * must use that class or a subclass for sys_not_tv.
   */
  @NonNull
  public final ShapeTextView sysNotTv;

  @NonNull
  public final TextView timeTv;

  private ItemSysNoticeRecyclerBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView detailTv, @NonNull TextView noticeTypeTv,
      @NonNull ShapeTextView sysNotTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.detailTv = detailTv;
    this.noticeTypeTv = noticeTypeTv;
    this.sysNotTv = sysNotTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root is neither attached nor given parent-based layout
   * parameters.
   */
  @NonNull
  public static ItemSysNoticeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSysNoticeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sys_notice_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysNoticeRecyclerBinding bind(@NonNull View rootView) {
    // Every path out of the labeled block either returns or leaves id set by the last lookup
    // attempted.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.detail_tv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.notice_type_tv;
      TextView noticeTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTypeTv == null) {
        break missingId;
      }

      id = R.id.sys_not_tv;
      ShapeTextView sysNotTv = ViewBindings.findChildViewById(rootView, id);
      if (sysNotTv == null) {
        break missingId;
      }

      // time_tv is the last check. If it alone is missing, the four earlier views are found and
      // discarded before the exception.
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemSysNoticeRecyclerBinding((ShapeConstraintLayout) rootView, contentTv, detailTv,
          noticeTypeTv, sysNotTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
