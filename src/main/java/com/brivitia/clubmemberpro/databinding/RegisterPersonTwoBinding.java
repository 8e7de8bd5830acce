/*
 * Binds the register_person_two view tree: a LinearLayout root with fourteen children spanning
 * ImageViews, TextViews, EditTexts and two nested LinearLayouts. inflate builds the tree detached,
 * optionally adds it to a parent, and then calls bind. bind checks the children one by one in
 * declaration order and returns a binding only when all are present. Every public field therefore
 * refers to a view inside getRoot's tree. The first absent id ends binding with an exception that
 * names it.
 */
package com.brivitia.clubmemberpro.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

/**
 * 注册个人第二步骤视图实现
 */
@SuppressLint("NonConstantResourceId")
public final class RegisterPersonTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final TextView businessTv;

  /**
   * Bound as a TextView, unlike introduction_et and school_tv, which are EditTexts.
   */
  @NonNull
  public final TextView educationLevelTv;

  @NonNull
  public final EditText introductionEt;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView inviteTv;

  /**
   * Like inviteLayout, a nested LinearLayout container; the view under loc_layout must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout locLayout;

  @NonNull
  public final TextView locTv;

  /**
   * The view with id school_tv must be an EditText; bind assigns it to an EditText variable, so
   * any other type throws ClassCastException there.
   */
  @NonNull
  public final EditText schoolTv;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView workTypeTv;

  private RegisterPersonTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIv,
      @NonNull TextView businessTv, @NonNull TextView educationLevelTv,
      @NonNull EditText introductionEt, @NonNull LinearLayout inviteLayout,
      @NonNull TextView inviteTv, @NonNull LinearLayout locLayout, @NonNull TextView locTv,
      @NonNull EditText schoolTv, @NonNull TextView sexTv, @NonNull TextView statusTv,
      @NonNull ImageView tipIv, @NonNull TextView workTypeTv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.businessTv = businessTv;
    this.educationLevelTv = educationLevelTv;
    this.introductionEt = introductionEt;
    this.inviteLayout = inviteLayout;
    this.inviteTv = inviteTv;
    this.locLayout = locLayout;
    this.locTv = locTv;
    this.schoolTv = schoolTv;
    this.sexTv = sexTv;
    this.statusTv = statusTv;
    this.tipIv = tipIv;
    this.workTypeTv = workTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPersonTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater receives the parent only for layout parameters and is never told to attach. The
   * later addView does that and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RegisterPersonTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_person_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPersonTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen sequential checks share one exit. Each sets id first, so a break reports exactly
    // the view that failed. For example, if everything through school_tv exists but sex_tv is
    // missing, the search halts at the tenth check. The message then names sex_tv, and status_tv,
    // tip_iv and work_type_tv are not searched.
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.business_tv;
      TextView businessTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTv == null) {
        break missingId;
      }

      id = R.id.education_level_tv;
      TextView educationLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (educationLevelTv == null) {
        break missingId;
      }

      id = R.id.introduction_et;
      EditText introductionEt = ViewBindings.findChildViewById(rootView, id);
      if (introductionEt == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      LinearLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.loc_layout;
      LinearLayout locLayout = ViewBindings.findChildViewById(rootView, id);
      if (locLayout == null) {
        break missingId;
      }

      id = R.id.loc_tv;
      TextView locTv = ViewBindings.findChildViewById(rootView, id);
      if (locTv == null) {
        break missingId;
      }

      id = R.id.school_tv;
      EditText schoolTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolTv == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.work_type_tv;
      TextView workTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (workTypeTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new RegisterPersonTwoBinding((LinearLayout) rootView, addIv, businessTv,
          educationLevelTv, introductionEt, inviteLayout, inviteTv, locLayout, locTv, schoolTv,
          sexTv, statusTv, tipIv, workTypeTv);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
