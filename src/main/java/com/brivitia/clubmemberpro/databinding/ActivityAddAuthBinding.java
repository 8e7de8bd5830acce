/*
 * Gives typed, direct access to the views of the add-auth screen layout, so calling code reads
 * fields instead of repeating id lookups. Both inflate overloads build the tree from
 * R.layout.activity_add_auth and then hand its root to bind. bind also accepts a tree that is
 * already built. It looks up each required id in a fixed order and passes the results to the
 * private constructor. If any lookup finds nothing, it throws a NullPointerException naming that
 * id, so no looked-up view field of a returned binding is null. The toolbar is exposed as its own
 * binding object, not as a plain view.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;
import com.hjq.shape.view.ShapeButton;
import com.lihang.ShadowLayout;

public final class ActivityAddAuthBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout. getRoot returns it, and
   * it is the view a caller shows or attaches.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final RadioGroup authRg;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final EditText eventDetailEt;

  @NonNull
  public final EditText eventEt;

  @NonNull
  public final TextView otherUserIdTv;

  @NonNull
  public final CanScrollRecyclerView photoRecycler;

  @NonNull
  public final RadioButton rbBack;

  @NonNull
  public final RadioButton rbForward;

  @NonNull
  public final RadioButton rbSpecialForward;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeButton searchBtn;

  @NonNull
  public final CanScrollRecyclerView selectUserRecycler;

  @NonNull
  public final LinearLayout specialLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView timeTv;

  /**
   * This is a nested binding, not a view. The toolbar's own children are reached as topLayout
   * fields, built from the view with id top_layout.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores its
   * arguments without checking them because bind has already rejected every null lookup.
   */
  private ActivityAddAuthBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addressEt,
      @NonNull RadioGroup authRg, @NonNull ShadowLayout bottomLayout,
      @NonNull ShapeButton commitBtn, @NonNull LinearLayout endTimeLayout,
      @NonNull TextView endTimeTv, @NonNull EditText eventDetailEt, @NonNull EditText eventEt,
      @NonNull TextView otherUserIdTv, @NonNull CanScrollRecyclerView photoRecycler,
      @NonNull RadioButton rbBack, @NonNull RadioButton rbForward,
      @NonNull RadioButton rbSpecialForward, @NonNull NestedScrollView scrollView,
      @NonNull ShapeButton searchBtn, @NonNull CanScrollRecyclerView selectUserRecycler,
      @NonNull LinearLayout specialLayout, @NonNull View statusView, @NonNull TextView timeTv,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.authRg = authRg;
    this.bottomLayout = bottomLayout;
    this.commitBtn = commitBtn;
    this.endTimeLayout = endTimeLayout;
    this.endTimeTv = endTimeTv;
    this.eventDetailEt = eventDetailEt;
    this.eventEt = eventEt;
    this.otherUserIdTv = otherUserIdTv;
    this.photoRecycler = photoRecycler;
    this.rbBack = rbBack;
    this.rbForward = rbForward;
    this.rbSpecialForward = rbSpecialForward;
    this.scrollView = scrollView;
    this.searchBtn = searchBtn;
    this.selectUserRecycler = selectUserRecycler;
    this.specialLayout = specialLayout;
    this.statusView = statusView;
    this.timeTv = timeTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent, so the root's layout_ attributes get no parent to resolve
    // against, and nothing is attached. The caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent only supplies layout
    // params. Attaching is done by hand below because an attaching inflate returns the parent, and
    // bind must receive the inflated root instead.
    View root = inflater.inflate(R.layout.activity_add_auth, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this line throws NullPointerException. Attaching
      // therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching. When a view is missing, breaking out of this block
    // leaves id holding the failing id for the message below. Lookups run in the written order, so
    // if both address_et and auth_rg are absent, only address_et is reported.
    missingId: {
      id = R.id.address_et;
      // findChildViewById searches the views below rootView and returns null when nothing matches
      // instead of throwing. That is why every result is tested before the next lookup.
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.auth_rg;
      RadioGroup authRg = ViewBindings.findChildViewById(rootView, id);
      if (authRg == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ShadowLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.end_time_layout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.event_detail_et;
      EditText eventDetailEt = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailEt == null) {
        break missingId;
      }

      id = R.id.event_et;
      EditText eventEt = ViewBindings.findChildViewById(rootView, id);
      if (eventEt == null) {
        break missingId;
      }

      id = R.id.other_user_id_tv;
      TextView otherUserIdTv = ViewBindings.findChildViewById(rootView, id);
      if (otherUserIdTv == null) {
        break missingId;
      }

      id = R.id.photo_recycler;
      CanScrollRecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.rb_back;
      RadioButton rbBack = ViewBindings.findChildViewById(rootView, id);
      if (rbBack == null) {
        break missingId;
      }

      id = R.id.rb_forward;
      RadioButton rbForward = ViewBindings.findChildViewById(rootView, id);
      if (rbForward == null) {
        break missingId;
      }

      id = R.id.rb_special_forward;
      RadioButton rbSpecialForward = ViewBindings.findChildViewById(rootView, id);
      if (rbSpecialForward == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // This lookup is what separates this layout from the empty-auth one. A tree inflated without
      // scroll_view fails here, after the thirteen lookups before it succeed.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ShapeButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.select_user_recycler;
      CanScrollRecyclerView selectUserRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectUserRecycler == null) {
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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The result is typed as a plain View because it is not stored as is. The next line wraps it
      // in CommonToolbarLayoutBinding before it reaches the constructor.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // The cast assumes the layout root is a ConstraintLayout. A root of another type passed to
      // bind throws ClassCastException here, after all lookups have passed.
      return new ActivityAddAuthBinding((ConstraintLayout) rootView, addressEt, authRg,
          bottomLayout, commitBtn, endTimeLayout, endTimeTv, eventDetailEt, eventEt,
          otherUserIdTv, photoRecycler, rbBack, rbForward, rbSpecialForward, scrollView, searchBtn,
          selectUserRecycler, specialLayout, statusView, timeTv, binding_topLayout);
    }
    // Only a break reaches this line. getResourceName turns the failing id into text of the form
    // package:id/entry. For example, a tree lacking time_tv produces the message Missing required
    // view with ID: followed by that package name and :id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
