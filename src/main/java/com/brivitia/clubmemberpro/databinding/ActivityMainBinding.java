/*
 * Binds the activity_main layout to typed fields. These are the main RadioGroup with four
 * RadioButtons, a FrameLayout container, several indicator and image views, and three TextViews.
 * Callers get an instance from inflate, which loads the layout and hands its root to bind, or from
 * bind directly on a view they already hold. bind resolves all thirteen children by id and returns
 * a binding only when every one exists. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id it failed to find. This binding has no nested bindings; every
 * field is a plain view.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton contactRb;

  @NonNull
  public final RadioButton homeRb;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RadioGroup mainRg;

  @NonNull
  public final RadioButton messageRb;

  @NonNull
  public final RadioButton myRb;

  @NonNull
  public final ShapeTextView newMessageIv;

  @NonNull
  public final ImageView newMessageIvThree;

  @NonNull
  public final ImageView newMessageIvTwo;

  @NonNull
  public final ImageView svgIv;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Reached only from bind, which has already checked each argument for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton contactRb,
      @NonNull RadioButton homeRb, @NonNull FrameLayout mainContainer, @NonNull RadioGroup mainRg,
      @NonNull RadioButton messageRb, @NonNull RadioButton myRb,
      @NonNull ShapeTextView newMessageIv, @NonNull ImageView newMessageIvThree,
      @NonNull ImageView newMessageIvTwo, @NonNull ImageView svgIv, @NonNull TextView tvOne,
      @NonNull TextView tvThree, @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.contactRb = contactRb;
    this.homeRb = homeRb;
    this.mainContainer = mainContainer;
    this.mainRg = mainRg;
    this.messageRb = messageRb;
    this.myRb = myRb;
    this.newMessageIv = newMessageIv;
    this.newMessageIvThree = newMessageIvThree;
    this.newMessageIvTwo = newMessageIvTwo;
    this.svgIv = svgIv;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root's layout params then come only
    // from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false gives the root its layout params, yet still
    // returns the root itself for bind. With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called without a
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id kept in "id".
    int id;
    // A lookup that finds nothing breaks out with id still set to the id being searched. The code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.contact_rb;
      // Searches below rootView. A null result means the layout has no child with this id.
      RadioButton contactRb = ViewBindings.findChildViewById(rootView, id);
      if (contactRb == null) {
        break missingId;
      }

      id = R.id.home_rb;
      RadioButton homeRb = ViewBindings.findChildViewById(rootView, id);
      if (homeRb == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_rg;
      RadioGroup mainRg = ViewBindings.findChildViewById(rootView, id);
      if (mainRg == null) {
        break missingId;
      }

      id = R.id.message_rb;
      RadioButton messageRb = ViewBindings.findChildViewById(rootView, id);
      if (messageRb == null) {
        break missingId;
      }

      id = R.id.my_rb;
      RadioButton myRb = ViewBindings.findChildViewById(rootView, id);
      if (myRb == null) {
        break missingId;
      }

      id = R.id.new_message_iv;
      // The found view is cast to the third-party ShapeTextView. If the layout declared another
      // view type for this id, the assignment fails with ClassCastException.
      ShapeTextView newMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (newMessageIv == null) {
        break missingId;
      }

      id = R.id.new_message_iv_three;
      ImageView newMessageIvThree = ViewBindings.findChildViewById(rootView, id);
      if (newMessageIvThree == null) {
        break missingId;
      }

      id = R.id.new_message_iv_two;
      ImageView newMessageIvTwo = ViewBindings.findChildViewById(rootView, id);
      if (newMessageIvTwo == null) {
        break missingId;
      }

      id = R.id.svg_iv;
      ImageView svgIv = ViewBindings.findChildViewById(rootView, id);
      if (svgIv == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast requires the activity_main root to be a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, contactRb, homeRb, mainContainer,
          mainRg, messageRb, myRb, newMessageIv, newMessageIvThree, newMessageIvTwo, svgIv, tvOne,
          tvThree, tvTwo);
    }
    // Only the first missing id in lookup order is reported. For example, if home_rb and tv_two
    // are both absent, the message names home_rb, and tv_two is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
