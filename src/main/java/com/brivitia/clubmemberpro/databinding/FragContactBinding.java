/*
 * Gives typed access to the twelve required views of the frag_contact layout under its
 * ConstraintLayout root. These include several ImageViews, a RecyclerView, the app's own
 * SideBarLayout, a StateLayout, shape-styled views and a plain View. Construction always goes
 * through bind: inflate first inflates the layout and passes it on. bind looks up the twelve ids
 * one after another and calls the private constructor only when every lookup succeeds. A single
 * missing child makes bind throw a NullPointerException that names that child, so no partially
 * filled binding is ever created.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.sidebar.SideBarLayout;
import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;

/**
 * 联系人界面
 */
public final class FragContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFriendIv;

  @NonNull
  public final ImageView contactNoticeIv;

  @NonNull
  public final FrameLayout contactNoticeLayout;

  @NonNull
  public final RecyclerView messageView;

  @NonNull
  public final ShapeView redView;

  @NonNull
  public final ImageView refreshIv;

  @NonNull
  public final ShapeRelativeLayout searchLayout;

  @NonNull
  public final SideBarLayout sideBarLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Declared as plain View, so a view of any class with this id passes the lookup; View-subclass
   * methods need a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topLayout;

  private FragContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addFriendIv,
      @NonNull ImageView contactNoticeIv, @NonNull FrameLayout contactNoticeLayout,
      @NonNull RecyclerView messageView, @NonNull ShapeView redView, @NonNull ImageView refreshIv,
      @NonNull ShapeRelativeLayout searchLayout, @NonNull SideBarLayout sideBarLayout,
      @NonNull StateLayout stateLayout, @NonNull View statusView, @NonNull TextView titleTv,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.addFriendIv = addFriendIv;
    this.contactNoticeIv = contactNoticeIv;
    this.contactNoticeLayout = contactNoticeLayout;
    this.messageView = messageView;
    this.redView = redView;
    this.refreshIv = refreshIv;
    this.searchLayout = searchLayout;
    this.sideBarLayout = sideBarLayout;
    this.stateLayout = stateLayout;
    this.statusView = statusView;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root itself comes back for bind. When
    // attachToParent is true, the view is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup searches rootView's subtree. The first null breaks out with id naming that view.
    // For example, if the first seven children exist but the side bar does not, the break happens
    // with id equal to R.id.sideBarLayout, and the lookups for state_layout and the later ids
    // never run.
    missingId: {
      id = R.id.add_friend_iv;
      ImageView addFriendIv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendIv == null) {
        break missingId;
      }

      id = R.id.contact_notice_iv;
      ImageView contactNoticeIv = ViewBindings.findChildViewById(rootView, id);
      if (contactNoticeIv == null) {
        break missingId;
      }

      id = R.id.contact_notice_layout;
      FrameLayout contactNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactNoticeLayout == null) {
        break missingId;
      }

      id = R.id.message_view;
      RecyclerView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.red_view;
      ShapeView redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = ViewBindings.findChildViewById(rootView, id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ShapeRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // This id is camelCase, unlike the others, so the layout must declare exactly sideBarLayout
      // for R.id.sideBarLayout to resolve.
      id = R.id.sideBarLayout;
      SideBarLayout sideBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideBarLayout == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragContactBinding((ConstraintLayout) rootView, addFriendIv, contactNoticeIv,
          contactNoticeLayout, messageView, redView, refreshIv, searchLayout, sideBarLayout,
          stateLayout, statusView, titleTv, topLayout);
    }
    // Resolves the failing id to a "package:id/name" string, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
