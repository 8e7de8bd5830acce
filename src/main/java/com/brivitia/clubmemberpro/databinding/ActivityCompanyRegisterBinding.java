/*
 * Wraps the activity_company_register layout and exposes its views as typed fields. These include
 * the controls, three radio-button step markers, three step containers, two guidelines and three
 * included register layouts, each wrapped in its own binding. inflate creates the view tree and
 * passes it to bind; bind can also be used on a tree inflated elsewhere. bind looks up every
 * required child in a fixed order, stops at the first one that is missing and throws with that
 * view's resource name, so an object of this class is never built with a view left unfound. The
 * layout root must be a ConstraintLayout.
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

public final class ActivityCompanyRegisterBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot hands it out as the view to display or attach to a parent.
   */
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

  /**
   * A ConstraintLayout Guideline draws nothing on screen; it only positions other views, so moving
   * it moves every view constrained to it.
   */
  @NonNull
  public final Guideline ninePercentLine;

  @NonNull
  public final LinearLayout oneLayout;

  @NonNull
  public final ShapeTextView privateTv;

  /**
   * This field and the next two hold bindings of included layouts rather than views, so the
   * content of each include is reached through that binding's own fields.
   */
  @NonNull
  public final RegisterComOneBinding registerOneLayout;

  @NonNull
  public final RegisterComThreeBinding registerThreeLayout;

  @NonNull
  public final RegisterComTwoBinding registerTwoLayout;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout stepLayout;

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

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final LinearLayout twoLayout;

  /**
   * Parameters follow the alphabetical order of their layout ids, and several share a type: four
   * LinearLayouts, three ShapeRadioButtons, two Guidelines, two ShapeButtons and two
   * ShapeTextViews. Reordering any of them, here or in the call from bind, still compiles but puts
   * the wrong view in a field.
   */
  private ActivityCompanyRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCk,
      @NonNull LinearLayout agreeLayout, @NonNull ShapeTextView agreeTv,
      @NonNull ShadowLayout bottomLayout, @NonNull TextView hasAccountTv,
      @NonNull ShapeButton lastBtn, @NonNull ShapeButton nextBtn,
      @NonNull Guideline ninePercentLine, @NonNull LinearLayout oneLayout,
      @NonNull ShapeTextView privateTv, @NonNull RegisterComOneBinding registerOneLayout,
      @NonNull RegisterComThreeBinding registerThreeLayout,
      @NonNull RegisterComTwoBinding registerTwoLayout, @NonNull View statusView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root rather than the parent.
    // The parent, if any, only supplies layout params; attaching happens next, on request.
    View root = inflater.inflate(R.layout.activity_company_register, parent, false);
    // Passing true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id. A null result breaks out of the labeled block with id
      // still naming the missing view.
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

      // Lookups run in id order, so when several views are missing, only the first is reported.
      // For example, with both next_btn and top_layout absent, the message names next_btn.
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
      View registerOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerOneLayout == null) {
        break missingId;
      }
      // The included view must be found under rootView before its own binding is built from it, so
      // a missing include is reported under its include id.
      RegisterComOneBinding binding_registerOneLayout = RegisterComOneBinding.bind(registerOneLayout);

      id = R.id.register_three_layout;
      View registerThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerThreeLayout == null) {
        break missingId;
      }
      RegisterComThreeBinding binding_registerThreeLayout = RegisterComThreeBinding.bind(registerThreeLayout);

      id = R.id.register_two_layout;
      View registerTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerTwoLayout == null) {
        break missingId;
      }
      RegisterComTwoBinding binding_registerTwoLayout = RegisterComTwoBinding.bind(registerTwoLayout);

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
      // top_layout is bound the same way, using the toolbar binding type that the other screens
      // here also use.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.two_layout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new ActivityCompanyRegisterBinding((ConstraintLayout) rootView, agreeCk, agreeLayout,
          agreeTv, bottomLayout, hasAccountTv, lastBtn, nextBtn, ninePercentLine, oneLayout,
          privateTv, binding_registerOneLayout, binding_registerThreeLayout,
          binding_registerTwoLayout, statusView, stepLayout, stepOneTv, stepThreeTv, stepTwoTv,
          threeLayout, threePercentLine, binding_topLayout, twoLayout);
    }
    // Reached only via a break, never after a successful return. getResourceName gives the full
    // name for id, for example the package, type and entry of two_layout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
