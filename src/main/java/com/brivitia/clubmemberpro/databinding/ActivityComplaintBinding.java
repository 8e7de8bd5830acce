/*
 * Wraps the activity_complaint layout in typed fields: a reason input, several text views, a photo
 * list, a commit button and the common toolbar binding. inflate builds the view tree and passes it
 * to bind, which can also take a tree inflated elsewhere. bind checks each required view in id
 * order and throws on the first one missing, naming its resource, so a finished object never holds
 * a view that was not found.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;
import com.hjq.shape.view.ShapeButton;
import com.lihang.ShadowLayout;

public final class ActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final EditText complainReasonEt;

  @NonNull
  public final TextView complainTypeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout personLayout;

  /**
   * The view under photo_recycler in the layout must be a CanScrollRecyclerView or a subclass of
   * it; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CanScrollRecyclerView photoRecycler;

  @NonNull
  public final View statusView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView tvOne;

  /**
   * Four parameters share the TextView type (complainTypeTv, nameTv, timeTv and tvOne). Swapping
   * them, here or in the call from bind, still compiles but binds the wrong text view to a field.
   */
  private ActivityComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout bottomLayout, @NonNull ShapeButton commitBtn,
      @NonNull EditText complainReasonEt, @NonNull TextView complainTypeTv,
      @NonNull TextView nameTv, @NonNull RelativeLayout personLayout,
      @NonNull CanScrollRecyclerView photoRecycler, @NonNull View statusView,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeTv,
      @NonNull CommonToolbarLayoutBinding topLayout, @NonNull TextView tvOne) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commitBtn = commitBtn;
    this.complainReasonEt = complainReasonEt;
    this.complainTypeTv = complainTypeTv;
    this.nameTv = nameTv;
    this.personLayout = personLayout;
    this.photoRecycler = photoRecycler;
    this.statusView = statusView;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
    this.topLayout = topLayout;
    this.tvOne = tvOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so root is the layout itself and not
    // the parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_complaint, parent, false);
    // Passing true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it identifies the missing view.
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

      id = R.id.complain_reason_et;
      EditText complainReasonEt = ViewBindings.findChildViewById(rootView, id);
      if (complainReasonEt == null) {
        break missingId;
      }

      id = R.id.complain_type_tv;
      TextView complainTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (complainTypeTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.person_layout;
      RelativeLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.photo_recycler;
      CanScrollRecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // As with the other lookups, a missing top_layout stops the search; the toolbar binding is
      // built only once that view is found.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityComplaintBinding((ConstraintLayout) rootView, bottomLayout, commitBtn,
          complainReasonEt, complainTypeTv, nameTv, personLayout, photoRecycler, statusView,
          timeLayout, timeTv, binding_topLayout, tvOne);
    }
    // Only reached via a break. With both time_tv and tv_one absent, checking stops at time_tv, so
    // that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
