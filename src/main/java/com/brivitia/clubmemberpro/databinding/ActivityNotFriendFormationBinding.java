/*
 * Holds typed references to the child views of the activity_not_friend_formation layout, among
 * them groups of TextViews whose names pair a prefix with year, month, day, hour and minute. Both
 * inflate methods inflate that layout and pass the root to bind. bind finds each required child by
 * id in a fixed order, wraps the top_layout child in a CommonToolbarLayoutBinding, and then builds
 * the instance. The first id it cannot find aborts binding with a NullPointerException naming that
 * id. Instances are never partly filled: either every field is set, or no object is returned.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityNotFriendFormationBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot. bind fills it by casting the incoming
   * root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarIv;

  /**
   * chatBtn and commitBtn are both ShapeButton and sit next to each other in the constructor, so
   * the ordering rule there applies to them too.
   */
  @NonNull
  public final ShapeButton chatBtn;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final ShapeTextView currentStateTv;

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

  @NonNull
  public final View statusView;

  /**
   * This is a nested binding made in bind from the top_layout view. The toolbar's inner views are
   * reached through its fields, not through this class.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView transTempTv;

  @NonNull
  public final TextView vipDayTv;

  @NonNull
  public final TextView vipHourTv;

  /**
   * This is the one RelativeLayout child. It is looked up between vip_hour_tv and vip_min_tv,
   * following the alphabetic order of the ids that bind uses throughout.
   */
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

  /**
   * Only bind calls this, with every view already found, so no field is null. Most parameters are
   * TextView, and many sit side by side, such as the perfect and vip time fields. Reordering a
   * parameter here without reordering the argument list in bind would still compile but would put
   * text into the wrong views.
   */
  private ActivityNotFriendFormationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarIv, @NonNull ShapeButton chatBtn,
      @NonNull ShapeButton commitBtn, @NonNull ShapeTextView currentStateTv,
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
    this.chatBtn = chatBtn;
    this.commitBtn = commitBtn;
    this.currentStateTv = currentStateTv;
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
    return rootView;
  }

  @NonNull
  public static ActivityNotFriendFormationBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root's layout params are left unset until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotFriendFormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build layout params. Attaching
    // happens in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_not_friend_formation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotFriendFormationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id before its lookup, so a break leaves id at the first view missing in
    // this order. With name_tv absent, the seven lookups before it succeed and the error names
    // name_tv. Later views, such as vip_year_tv, are not checked at all.
    missingId: {
      id = R.id.avatar_iv;
      // findChildViewById returns null when no view below rootView has the id. Its result is
      // assigned to a typed local, so a view of another class fails with ClassCastException
      // instead of the missing-view error.
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      ShapeButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.current_state_tv;
      ShapeTextView currentStateTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStateTv == null) {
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
      // status_view is kept as a plain View, so any view class satisfies this lookup.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // The toolbar is looked up as a plain View and null-checked first, so
      // CommonToolbarLayoutBinding.bind only ever receives a found view.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining children of this layout from
      // trans_temp_tv onward are looked up.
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

      // The cast requires a ConstraintLayout root. In the argument list, binding_topLayout, not
      // the raw toolbar view, fills the topLayout slot, matching the constructor's parameter
      // order.
      return new ActivityNotFriendFormationBinding((ConstraintLayout) rootView, avatarIv, chatBtn,
          commitBtn, currentStateTv, jobTv, levelTv, locationTv, nameTv, perfectDayTv,
          perfectHourTv, perfectMinTv, perfectMonthTv, perfectYearTv, personIntroduceTv,
          personPayTv, personShouquanTv, personWebsiteTv, schoolTv, sexTv, statusView,
          binding_topLayout, transTempTv, vipDayTv, vipHourTv, vipLevelLayout, vipMinTv,
          vipMonthTv, vipTimeTv, vipYearTv);
    }
    // This is reached only by a break. getResourceName expands the int id into its full resource
    // name, ending in id/name_tv in the example above, so the message points at the exact layout
    // entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
