/*
 * Binds one inflated layout, whose root is a ConstraintLayout, to typed final references for each
 * of its required widgets, so callers can reach them without repeated findViewById calls. Both
 * inflate overloads build the view tree from R.layout.activity_other_user_formation and hand its
 * root to bind. bind looks up every required id in a fixed order, wraps the included toolbar in
 * its own CommonToolbarLayoutBinding, and passes all the results to the private constructor. If
 * any id is absent, bind throws instead of returning a partly filled object, so every public field
 * of a returned instance is non-null.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.lihang.ShadowLayout;

/**
 * Holds one view tree and cannot be changed after construction; the constructor is private, so an
 * instance comes only from inflate or bind.
 */
public final class ActivityOtherUserFormationBinding implements ViewBinding {
  /**
   * The tree's top view, the same object handed to bind and cast to ConstraintLayout there;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarIv;

  @NonNull
  public final RelativeLayout blackRl;

  @NonNull
  public final SwitchCompat blackSwitch;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final ShapeLinearLayout controlLayout;

  @NonNull
  public final ShapeTextView currentStateTv;

  @NonNull
  public final TextView deleteContactTv;

  @NonNull
  public final TextView jobTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView perfectDayTv;

  @NonNull
  public final TextView perfectHourTv;

  @NonNull
  public final TextView perfectMinTv;

  @NonNull
  public final TextView perfectMonthTv;

  @NonNull
  public final TextView perfectYearTv;

  @NonNull
  public final TextView personIntroduceTv;

  @NonNull
  public final TextView personPayTv;

  @NonNull
  public final TextView personShouquanTv;

  @NonNull
  public final TextView personWebsiteTv;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TextView sexTv;

  /**
   * Declared as a plain View, so only base View methods are available without a cast; bind checks
   * only that a view with this id exists.
   */
  @NonNull
  public final View statusView;

  /**
   * Holds a nested binding for the included toolbar rather than the raw view, so toolbar widgets
   * are reached through this object's own fields.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView transTempTv;

  @NonNull
  public final TextView vipDayTv;

  @NonNull
  public final TextView vipHourTv;

  @NonNull
  public final RelativeLayout vipLevelLayout;

  @NonNull
  public final TextView vipMinTv;

  @NonNull
  public final TextView vipMonthTv;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView vipYearTv;

  private ActivityOtherUserFormationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarIv, @NonNull RelativeLayout blackRl,
      @NonNull SwitchCompat blackSwitch, @NonNull ShadowLayout bottomLayout,
      @NonNull ShapeButton commitBtn, @NonNull ShapeLinearLayout controlLayout,
      @NonNull ShapeTextView currentStateTv, @NonNull TextView deleteContactTv,
      @NonNull TextView jobTv, @NonNull TextView levelTv, @NonNull TextView locationTv,
      @NonNull TextView nameTv, @NonNull TextView perfectDayTv, @NonNull TextView perfectHourTv,
      @NonNull TextView perfectMinTv, @NonNull TextView perfectMonthTv,
      @NonNull TextView perfectYearTv, @NonNull TextView personIntroduceTv,
      @NonNull TextView personPayTv, @NonNull TextView personShouquanTv,
      @NonNull TextView personWebsiteTv, @NonNull TextView schoolTv, @NonNull TextView sexTv,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout,
      @NonNull TextView transTempTv, @NonNull TextView vipDayTv, @NonNull TextView vipHourTv,
      @NonNull RelativeLayout vipLevelLayout, @NonNull TextView vipMinTv,
      @NonNull TextView vipMonthTv, @NonNull TextView vipTimeTv, @NonNull TextView vipYearTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.blackRl = blackRl;
    this.blackSwitch = blackSwitch;
    this.bottomLayout = bottomLayout;
    this.commitBtn = commitBtn;
    this.controlLayout = controlLayout;
    this.currentStateTv = currentStateTv;
    this.deleteContactTv = deleteContactTv;
    this.jobTv = jobTv;
    this.levelTv = levelTv;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.perfectDayTv = perfectDayTv;
    this.perfectHourTv = perfectHourTv;
    this.perfectMinTv = perfectMinTv;
    this.perfectMonthTv = perfectMonthTv;
    this.perfectYearTv = perfectYearTv;
    this.personIntroduceTv = personIntroduceTv;
    this.personPayTv = personPayTv;
    this.personShouquanTv = personShouquanTv;
    this.personWebsiteTv = personWebsiteTv;
    this.schoolTv = schoolTv;
    this.sexTv = sexTv;
    this.statusView = statusView;
    this.topLayout = topLayout;
    this.transTempTv = transTempTv;
    this.vipDayTv = vipDayTv;
    this.vipHourTv = vipHourTv;
    this.vipLevelLayout = vipLevelLayout;
    this.vipMinTv = vipMinTv;
    this.vipMonthTv = vipMonthTv;
    this.vipTimeTv = vipTimeTv;
    this.vipYearTv = vipYearTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Meets the ViewBinding contract with the narrower ConstraintLayout type, so callers need no
    // cast to use ConstraintLayout methods on the root.
    return rootView;
  }

  @NonNull
  public static ActivityOtherUserFormationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the layout's root element are not
    // turned into LayoutParams; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherUserFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The inflater then uses parent
    // only to build LayoutParams and returns the layout root itself rather than the parent, so
    // bind always receives the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_other_user_formation, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException;
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated by any means and returns a binding over it. It inflates nothing
   * itself and throws rather than returning null.
   */
  @NonNull
  public static ActivityOtherUserFormationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw below, while full success returns from inside the block.
    missingId: {
      // Each id is stored in the shared local before its lookup, so after a break, id still names
      // the view that was missing. Lookups stop at the first failure, so only one missing id is
      // reported.
      id = R.id.avatar_iv;
      // findChildViewById returns an unchecked generic type, so a view with this id but of another
      // class throws ClassCastException at this assignment instead of taking the missing-id path.
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.black_rl;
      RelativeLayout blackRl = ViewBindings.findChildViewById(rootView, id);
      if (blackRl == null) {
        break missingId;
      }

      id = R.id.black_switch;
      SwitchCompat blackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blackSwitch == null) {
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

      id = R.id.control_layout;
      ShapeLinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.current_state_tv;
      ShapeTextView currentStateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStateTv == null) {
        break missingId;
      }

      id = R.id.delete_contact_tv;
      TextView deleteContactTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteContactTv == null) {
        break missingId;
      }

      id = R.id.job_tv;
      TextView jobTv = ViewBindings.findChildViewById(rootView, id);
      if (jobTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.perfect_day_tv;
      TextView perfectDayTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectDayTv == null) {
        break missingId;
      }

      id = R.id.perfect_hour_tv;
      TextView perfectHourTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectHourTv == null) {
        break missingId;
      }

      id = R.id.perfect_min_tv;
      TextView perfectMinTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectMinTv == null) {
        break missingId;
      }

      id = R.id.perfect_month_tv;
      TextView perfectMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectMonthTv == null) {
        break missingId;
      }

      id = R.id.perfect_year_tv;
      TextView perfectYearTv = ViewBindings.findChildViewById(rootView, id);
      if (perfectYearTv == null) {
        break missingId;
      }

      id = R.id.person_introduce_tv;
      TextView personIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (personIntroduceTv == null) {
        break missingId;
      }

      id = R.id.person_pay_tv;
      TextView personPayTv = ViewBindings.findChildViewById(rootView, id);
      if (personPayTv == null) {
        break missingId;
      }

      id = R.id.person_shouquan_tv;
      TextView personShouquanTv = ViewBindings.findChildViewById(rootView, id);
      if (personShouquanTv == null) {
        break missingId;
      }

      id = R.id.person_website_tv;
      TextView personWebsiteTv = ViewBindings.findChildViewById(rootView, id);
      if (personWebsiteTv == null) {
        break missingId;
      }

      id = R.id.school_tv;
      TextView schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View because the field stores the nested binding instead; this null
      // check runs before the nested bind, so a missing include reports top_layout itself.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Delegates to the toolbar's own bind on the found subtree. Any exception it raises leaves
      // this method after the views above were found but before those below are checked.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.trans_temp_tv;
      TextView transTempTv = ViewBindings.findChildViewById(rootView, id);
      if (transTempTv == null) {
        break missingId;
      }

      id = R.id.vip_day_tv;
      TextView vipDayTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDayTv == null) {
        break missingId;
      }

      id = R.id.vip_hour_tv;
      TextView vipHourTv = ViewBindings.findChildViewById(rootView, id);
      if (vipHourTv == null) {
        break missingId;
      }

      id = R.id.vip_level_layout;
      RelativeLayout vipLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelLayout == null) {
        break missingId;
      }

      id = R.id.vip_min_tv;
      TextView vipMinTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMinTv == null) {
        break missingId;
      }

      id = R.id.vip_month_tv;
      TextView vipMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthTv == null) {
        break missingId;
      }

      id = R.id.vip_time_tv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.vip_year_tv;
      TextView vipYearTv = ViewBindings.findChildViewById(rootView, id);
      if (vipYearTv == null) {
        break missingId;
      }

      // Nothing above tests rootView's class, so a tree whose root is not a ConstraintLayout
      // throws ClassCastException here, and only after every child lookup has succeeded.
      return new ActivityOtherUserFormationBinding((ConstraintLayout) rootView, avatarIv, blackRl,
          blackSwitch, bottomLayout, commitBtn, controlLayout, currentStateTv, deleteContactTv,
          jobTv, levelTv, locationTv, nameTv, perfectDayTv, perfectHourTv, perfectMinTv,
          perfectMonthTv, perfectYearTv, personIntroduceTv, personPayTv, personShouquanTv,
          personWebsiteTv, schoolTv, sexTv, statusView, binding_topLayout, transTempTv, vipDayTv,
          vipHourTv, vipLevelLayout, vipMinTv, vipMonthTv, vipTimeTv, vipYearTv);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, if
    // every lookup before sex_tv succeeds and sex_tv is absent, id is R.id.sex_tv and the message
    // ends in the package name followed by :id/sex_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that wants to recover from a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
