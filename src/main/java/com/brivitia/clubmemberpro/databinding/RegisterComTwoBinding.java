/*
 * Binds the register_com_two view tree: a LinearLayout root with two ImageViews, four TextViews,
 * two EditTexts and a nested LinearLayout. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and then calls bind. bind resolves the nine children in the
 * order the fields are declared. It builds the binding only when all nine are found, so every
 * public field refers to a live view inside getRoot's tree. The first missing view aborts the
 * whole binding with an exception.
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
 * 商家注册第二步
 */
@SuppressLint("NonConstantResourceId")
public final class RegisterComTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final TextView businessTv;

  @NonNull
  public final EditText introductionEt;

  /**
   * A container rather than a leaf widget; the view under invite_layout must be a LinearLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final TextView locTv;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView tipIv;

  private RegisterComTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIv,
      @NonNull TextView businessTv, @NonNull EditText introductionEt,
      @NonNull LinearLayout inviteLayout, @NonNull TextView inviteTv, @NonNull TextView locTv,
      @NonNull EditText moneyEt, @NonNull TextView statusTv, @NonNull ImageView tipIv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.businessTv = businessTv;
    this.introductionEt = introductionEt;
    this.inviteLayout = inviteLayout;
    this.inviteTv = inviteTv;
    this.locTv = locTv;
    this.moneyEt = moneyEt;
    this.statusTv = statusTv;
    this.tipIv = tipIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterComTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only for layout parameters. Attaching happens
   * separately through addView, which requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static RegisterComTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_com_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterComTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine checks run in sequence, and the first null breaks out with id naming that view. For
    // example, if add_iv through loc_tv exist but money_et does not, id is R.id.money_et. The
    // exception then reports money_et, and status_tv and tip_iv are never searched.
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

      id = R.id.loc_tv;
      TextView locTv = ViewBindings.findChildViewById(rootView, id);
      if (locTv == null) {
        break missingId;
      }

      id = R.id.money_et;
      EditText moneyEt = ViewBindings.findChildViewById(rootView, id);
      if (moneyEt == null) {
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

      // The root must itself be a LinearLayout; any other root type throws ClassCastException here
      // after every child has already been found.
      return new RegisterComTwoBinding((LinearLayout) rootView, addIv, businessTv, introductionEt,
          inviteLayout, inviteTv, locTv, moneyEt, statusTv, tipIv);
    }
    // Runs only on a missing child, converting the id left by the failed check into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
