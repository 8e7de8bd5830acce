/*
 * Holds direct references to the views of the frag_home_child_two layout, so callers can reach
 * them without repeated findViewById calls. An instance comes only from bind, either directly on
 * an already inflated view or through the inflate overloads, which inflate the layout and then
 * hand its root to bind. bind looks up twenty-seven child views by id in a fixed order and passes
 * them, with the root cast to NestedScrollView, to the private constructor, which stores each in a
 * final field. If any required id is not found, no instance is built and a NullPointerException
 * naming that id's resource is thrown.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.ZkCountdownView;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was bound to; a fresh inflation needs a new instance.
 */
public final class FragHomeChildTwoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its NestedScrollView type matches the cast in bind,
   * so the layout's top element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView authTv;

  @NonNull
  public final ImageFilterView avatarIv;

  /**
   * Declared as the app's own ZkCountdownView type, so the view with id count_time_tv must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ZkCountdownView countTimeTv;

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
  public final TextView payTv;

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
  public final TextView schoolTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final ShapeButton signTv;

  @NonNull
  public final TextView transTempTv;

  @NonNull
  public final TextView vipDayTv;

  @NonNull
  public final TextView vipHourTv;

  /**
   * The only container among the bound views; typed LinearLayout, so the matching layout element
   * must be one.
   */
  @NonNull
  public final LinearLayout vipLevelLayout;

  @NonNull
  public final TextView vipMinTv;

  @NonNull
  public final TextView vipMonthTv;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView vipYearTv;

  @NonNull
  public final TextView webTv;

  /**
   * Private, so bind is the only way in, and bind has already null-checked every argument; the
   * constructor itself checks nothing and just stores each reference.
   */
  private FragHomeChildTwoBinding(@NonNull NestedScrollView rootView, @NonNull TextView authTv,
      @NonNull ImageFilterView avatarIv, @NonNull ZkCountdownView countTimeTv,
      @NonNull ShapeTextView currentStateTv, @NonNull TextView jobTv, @NonNull TextView levelTv,
      @NonNull TextView locationTv, @NonNull TextView nameTv, @NonNull TextView payTv,
      @NonNull TextView perfectDayTv, @NonNull TextView perfectHourTv,
      @NonNull TextView perfectMinTv, @NonNull TextView perfectMonthTv,
      @NonNull TextView perfectYearTv, @NonNull TextView personIntroduceTv,
      @NonNull TextView schoolTv, @NonNull TextView sexTv, @NonNull ShapeButton signTv,
      @NonNull TextView transTempTv, @NonNull TextView vipDayTv, @NonNull TextView vipHourTv,
      @NonNull LinearLayout vipLevelLayout, @NonNull TextView vipMinTv,
      @NonNull TextView vipMonthTv, @NonNull TextView vipTimeTv, @NonNull TextView vipYearTv,
      @NonNull TextView webTv) {
    this.rootView = rootView;
    this.authTv = authTv;
    this.avatarIv = avatarIv;
    this.countTimeTv = countTimeTv;
    this.currentStateTv = currentStateTv;
    this.jobTv = jobTv;
    this.levelTv = levelTv;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.payTv = payTv;
    this.perfectDayTv = perfectDayTv;
    this.perfectHourTv = perfectHourTv;
    this.perfectMinTv = perfectMinTv;
    this.perfectMonthTv = perfectMonthTv;
    this.perfectYearTv = perfectYearTv;
    this.personIntroduceTv = personIntroduceTv;
    this.schoolTv = schoolTv;
    this.sexTv = sexTv;
    this.signTv = signTv;
    this.transTempTv = transTempTv;
    this.vipDayTv = vipDayTv;
    this.vipHourTv = vipHourTv;
    this.vipLevelLayout = vipLevelLayout;
    this.vipMinTv = vipMinTv;
    this.vipMonthTv = vipMonthTv;
    this.vipTimeTv = vipTimeTv;
    this.vipYearTv = vipYearTv;
    this.webTv = webTv;
  }

  /**
   * Returns the exact view that was handed to bind, narrowed to NestedScrollView through a
   * covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent until
   * it is added somewhere else.
   */
  @NonNull
  public static FragHomeChildTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeChildTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so it can supply layout params for the root, but attach is always false
    // here; attaching is done by the addView below only when attachToParent is true, and that case
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_home_child_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout; every lookup searches under rootView, not
   * under rootView itself.
   */
  @NonNull
  public static FragHomeChildTwoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each break skips the constructor call and lands on the resource-name lookup below. Lookups
    // run in field order and stop at the first null: if auth_tv is found but avatar_iv is not, id
    // is left as R.id.avatar_iv and only that name is reported, even if later ids are missing too.
    missingId: {
      id = R.id.auth_tv;
      TextView authTv = ViewBindings.findChildViewById(rootView, id);
      if (authTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.count_time_tv;
      ZkCountdownView countTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (countTimeTv == null) {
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

      id = R.id.pay_tv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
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

      id = R.id.sign_tv;
      ShapeButton signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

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
      LinearLayout vipLevelLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.web_tv;
      TextView webTv = ViewBindings.findChildViewById(rootView, id);
      if (webTv == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the cast throws a ClassCastException if
      // rootView is not a NestedScrollView.
      return new FragHomeChildTwoBinding((NestedScrollView) rootView, authTv, avatarIv, countTimeTv,
          currentStateTv, jobTv, levelTv, locationTv, nameTv, payTv, perfectDayTv, perfectHourTv,
          perfectMinTv, perfectMonthTv, perfectYearTv, personIntroduceTv, schoolTv, sexTv, signTv,
          transTempTv, vipDayTv, vipHourTv, vipLevelLayout, vipMinTv, vipMonthTv, vipTimeTv,
          vipYearTv, webTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a fully populated binding
    // or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
