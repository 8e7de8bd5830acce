/*
 * Holds typed references to the views with ids in the activity_person_register layout, so callers
 * use fields instead of repeated id lookups. A caller either inflates the layout through inflate,
 * which passes the new root to bind, or passes an already inflated root straight to bind. bind
 * resolves each required id in a fixed order and wraps the three register_* includes and the
 * toolbar include in their own binding objects. It stops at the first id it cannot find. The
 * object keeps no other state, and getRoot returns the same view that bind received.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeTextView;
import com.lihang.ShadowLayout;

/**
 * Instances come only from bind, because the constructor is private; every field is final and was
 * null-checked before construction.
 */
public final class ActivityPersonRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCk;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final ShapeTextView agreeTv;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final TextView hasAccountTv;

  @NonNull
  public final ShapeButton lastBtn;

  @NonNull
  public final ShapeButton nextBtn;

  @NonNull
  public final Guideline ninePercentLine;

  @NonNull
  public final LinearLayout oneLayout;

  @NonNull
  public final ShapeTextView privateTv;

  /**
   * Not a view but the binding object that bind built from the view found under
   * register_one_layout, so views inside that include are reached through it.
   */
  @NonNull
  public final RegisterPersonOneBinding registerOneLayout;

  @NonNull
  public final RegisterPersonThreeBinding registerThreeLayout;

  @NonNull
  public final RegisterPersonTwoBinding registerTwoLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout stepLayout;

  /**
   * The three step radio buttons and the oneLayout, twoLayout and threeLayout containers are
   * separate fields; nothing here links them to each other or to the register_* bindings.
   */
  @NonNull
  public final ShapeRadioButton stepOneTv;

  @NonNull
  public final ShapeRadioButton stepThreeTv;

  @NonNull
  public final ShapeRadioButton stepTwoTv;

  @NonNull
  public final LinearLayout threeLayout;

  @NonNull
  public final Guideline threePercentLine;

  /**
   * Binding built from the view under top_layout, reached the same way as the register_* includes.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final LinearLayout twoLayout;

  /**
   * Only stores references; all lookup and null checking happen in bind before this runs.
   */
  private ActivityPersonRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCk, @NonNull LinearLayout agreeLayout,
      @NonNull ShapeTextView agreeTv, @NonNull ShadowLayout bottomLayout,
      @NonNull TextView hasAccountTv, @NonNull ShapeButton lastBtn, @NonNull ShapeButton nextBtn,
      @NonNull Guideline ninePercentLine, @NonNull LinearLayout oneLayout,
      @NonNull ShapeTextView privateTv, @NonNull RegisterPersonOneBinding registerOneLayout,
      @NonNull RegisterPersonThreeBinding registerThreeLayout,
      @NonNull RegisterPersonTwoBinding registerTwoLayout, @NonNull View statusView,
      @NonNull ConstraintLayout stepLayout, @NonNull ShapeRadioButton stepOneTv,
      @NonNull ShapeRadioButton stepThreeTv, @NonNull ShapeRadioButton stepTwoTv,
      @NonNull LinearLayout threeLayout, @NonNull Guideline threePercentLine,
      @NonNull CommonToolbarLayoutBinding topLayout, @NonNull LinearLayout twoLayout) {
    this.rootView = rootView;
    this.agreeCk = agreeCk;
    this.agreeLayout = agreeLayout;
    this.agreeTv = agreeTv;
    this.bottomLayout = bottomLayout;
    this.hasAccountTv = hasAccountTv;
    this.lastBtn = lastBtn;
    this.nextBtn = nextBtn;
    this.ninePercentLine = ninePercentLine;
    this.oneLayout = oneLayout;
    this.privateTv = privateTv;
    this.registerOneLayout = registerOneLayout;
    this.registerThreeLayout = registerThreeLayout;
    this.registerTwoLayout = registerTwoLayout;
    this.statusView = statusView;
    this.stepLayout = stepLayout;
    this.stepOneTv = stepOneTv;
    this.stepThreeTv = stepThreeTv;
    this.stepTwoTv = stepTwoTv;
    this.threeLayout = threeLayout;
    this.threePercentLine = threePercentLine;
    this.topLayout = topLayout;
    this.twoLayout = twoLayout;
  }

  /**
   * Returns the view that was passed to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot to a hierarchy.
   */
  @NonNull
  public static ActivityPersonRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static ActivityPersonRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout's own root rather than parent,
    // while parent is still passed so the root gets layout params from it; attaching inside
    // inflate would hand bind the parent, and the lookups and cast would run against the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_person_register, parent, false);
    if (attachToParent) {
      // Added only after inflation so the binding still points at the layout root and not at
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast before construction throws
   * ClassCastException even when every id is found.
   */
  @NonNull
  public static ActivityPersonRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The label lets any failed lookup jump past the constructor call straight to the error report
    // while id still holds the failing id; if agree_ck and next_btn are both absent, only agree_ck
    // is reported because its check runs first.
    missingId: {
      // id is set before each lookup so that, at a break, it names the view that was being
      // searched for.
      id = R.id.agree_ck;
      CheckBox agreeCk = ViewBindings.findChildViewById(rootView, id);
      if (agreeCk == null) {
        break missingId;
      }

      id = R.id.agree_layout;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.agree_tv;
      ShapeTextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ShadowLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.has_account_tv;
      TextView hasAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountTv == null) {
        break missingId;
      }

      id = R.id.last_btn;
      ShapeButton lastBtn = ViewBindings.findChildViewById(rootView, id);
      if (lastBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ShapeButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nine_percent_line;
      Guideline ninePercentLine = ViewBindings.findChildViewById(rootView, id);
      if (ninePercentLine == null) {
        break missingId;
      }

      id = R.id.one_layout;
      LinearLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.private_tv;
      ShapeTextView privateTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTv == null) {
        break missingId;
      }

      id = R.id.register_one_layout;
      // Included layouts are found as plain Views first and wrapped only after the null check, so
      // the nested bind is never handed null.
      View registerOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerOneLayout == null) {
        break missingId;
      }
      RegisterPersonOneBinding binding_registerOneLayout = RegisterPersonOneBinding.bind(registerOneLayout);

      id = R.id.register_three_layout;
      View registerThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerThreeLayout == null) {
        break missingId;
      }
      RegisterPersonThreeBinding binding_registerThreeLayout = RegisterPersonThreeBinding.bind(registerThreeLayout);

      id = R.id.register_two_layout;
      View registerTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerTwoLayout == null) {
        break missingId;
      }
      RegisterPersonTwoBinding binding_registerTwoLayout = RegisterPersonTwoBinding.bind(registerTwoLayout);

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.step_layout;
      ConstraintLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.step_one_tv;
      ShapeRadioButton stepOneTv = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTv == null) {
        break missingId;
      }

      id = R.id.step_three_tv;
      ShapeRadioButton stepThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeTv == null) {
        break missingId;
      }

      id = R.id.step_two_tv;
      ShapeRadioButton stepTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoTv == null) {
        break missingId;
      }

      id = R.id.three_layout;
      LinearLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.three_percent_line;
      Guideline threePercentLine = ViewBindings.findChildViewById(rootView, id);
      if (threePercentLine == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The toolbar is wrapped like the register includes; a missing top_layout is reported only
      // if every id checked before it was found.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.two_layout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so no partially filled binding can be returned.
      return new ActivityPersonRegisterBinding((ConstraintLayout) rootView, agreeCk, agreeLayout,
          agreeTv, bottomLayout, hasAccountTv, lastBtn, nextBtn, ninePercentLine, oneLayout,
          privateTv, binding_registerOneLayout, binding_registerThreeLayout,
          binding_registerTwoLayout, statusView, stepLayout, stepOneTv, stepThreeTv, stepTwoTv,
          threeLayout, threePercentLine, binding_topLayout, twoLayout);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required id cannot be bound at all; the failure surfaces as a
    // NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
