/*
 * Maps the activity_setting layout to typed fields: several TextViews, a ShapeButton, a
 * FlexboxLayout, a LinearLayout, a status view and a toolbar include. inflate creates the layout
 * and passes its root to bind, and a caller that already holds an inflated root can call bind
 * directly. bind looks up each id in a fixed order and wraps the toolbar include in
 * CommonToolbarLayoutBinding. On the first id it cannot find, it throws with that id's resource
 * name. The object keeps only these references and returns the root through getRoot.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * Instances come only from bind, which null-checks every view before calling the private
 * constructor, so no field is ever null.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView beianTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ShapeButton logoutBtn;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final View statusView;

  /**
   * Holds the toolbar's binding object rather than a view; the include's views are reached through
   * it.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView useHelpTv;

  /**
   * versionLayout and versionTv are separate fields, so either can be used without searching
   * inside the other.
   */
  @NonNull
  public final FlexboxLayout versionLayout;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final TextView zhuxiaoTv;

  /**
   * Stores the references in the same order bind passes them; no checks happen here.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView beianTv, @NonNull LinearLayout bottomLayout,
      @NonNull ShapeButton logoutBtn, @NonNull TextView privacyTv, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout, @NonNull TextView useHelpTv,
      @NonNull FlexboxLayout versionLayout, @NonNull TextView versionTv,
      @NonNull TextView zhuxiaoTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.beianTv = beianTv;
    this.bottomLayout = bottomLayout;
    this.logoutBtn = logoutBtn;
    this.privacyTv = privacyTv;
    this.statusView = statusView;
    this.topLayout = topLayout;
    this.useHelpTv = useHelpTv;
    this.versionLayout = versionLayout;
    this.versionTv = versionTv;
    this.zhuxiaoTv = zhuxiaoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached until
   * the caller places it.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root that bind searches and casts;
    // passing parent still gives the root layout params from it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each check writes id before the lookup, so a break leaves id holding the missing one, and
    // the earliest missing id in this order is reported; for example, if logout_btn and version_tv
    // are both absent, the message names logout_btn.
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.beian_tv;
      TextView beianTv = ViewBindings.findChildViewById(rootView, id);
      if (beianTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      ShapeButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The toolbar include sits in the middle of the sequence, so a missing top_layout hides any
      // later missing ids such as use_help_tv.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so the nested bind never receives null.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // Lookups continue after the include in the same pattern, still reusing id for the error
      // report.
      id = R.id.use_help_tv;
      TextView useHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (useHelpTv == null) {
        break missingId;
      }

      id = R.id.version_layout;
      FlexboxLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.zhuxiao_tv;
      TextView zhuxiaoTv = ViewBindings.findChildViewById(rootView, id);
      if (zhuxiaoTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivitySettingBinding((ConstraintLayout) rootView, agreeTv, beianTv, bottomLayout,
          logoutBtn, privacyTv, statusView, binding_topLayout, useHelpTv, versionLayout, versionTv,
          zhuxiaoTv);
    }
    // getResourceName gives the id's package:type/entry name so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
