/*
 * Gives typed access to the login layout's eight views: an agreement CheckBox with its container
 * and two ShapeTextViews, a ViewPager2, a SlidingTabLayout2, a logo and a back ImageView. Unlike
 * the other screens, there is no nested toolbar binding, and every field is a plain widget found
 * directly under the root. inflate builds the tree and delegates to bind, which verifies each id
 * in order before constructing the binding. Linking the tab layout to the pager is not done here
 * and is left to the code that uses this binding.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivitia.clubmemberpro.R;
import com.flyco.tablayout.SlidingTabLayout2;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCk;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final ShapeTextView agreeTv;

  @NonNull
  public final ViewPager2 loginVp;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ShapeTextView privateTv;

  /**
   * Held independently of loginVp. Nothing in this class connects the tabs to the pager.
   */
  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final ImageView topBackIv;

  /**
   * The arguments from bind must follow this exact order. agreeTv and privateTv share a type, as
   * do logoIv and topBackIv, so a swap would compile silently.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreeCk,
      @NonNull LinearLayout agreeLayout, @NonNull ShapeTextView agreeTv,
      @NonNull ViewPager2 loginVp, @NonNull ImageView logoIv, @NonNull ShapeTextView privateTv,
      @NonNull SlidingTabLayout2 tabLayout, @NonNull ImageView topBackIv) {
    this.rootView = rootView;
    this.agreeCk = agreeCk;
    this.agreeLayout = agreeLayout;
    this.agreeTv = agreeTv;
    this.loginVp = loginVp;
    this.logoIv = logoIv;
    this.privateTv = privateTv;
    this.tabLayout = tabLayout;
    this.topBackIv = topBackIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attachment waits for the attachToParent check, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run agree_ck, agree_layout, agree_tv, login_vp, logo_iv, private_tv, tab_layout,
    // top_back_iv. If agree_tv and tab_layout are both missing, the exit happens at agree_tv and
    // only that id is reported.
    missingId: {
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

      id = R.id.login_vp;
      ViewPager2 loginVp = ViewBindings.findChildViewById(rootView, id);
      if (loginVp == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.private_tv;
      ShapeTextView privateTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_back_iv;
      ImageView topBackIv = ViewBindings.findChildViewById(rootView, id);
      if (topBackIv == null) {
        break missingId;
      }

      // All eight views are confirmed non-null by this point. The cast still needs the layout root
      // to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreeCk, agreeLayout, agreeTv,
          loginVp, logoIv, privateTv, tabLayout, topBackIv);
    }
    // Converts the id left in id into its full name, for example one ending in ":id/login_vp", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
