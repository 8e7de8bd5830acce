/*
 * Binds the tree inflated from R.layout.activity_person_qr to an ImageFilterView under avatar_iv,
 * a name TextView, an ImageView under qr_iv, a status view, and the included toolbar wrapped in
 * its own CommonToolbarLayoutBinding. Both inflate overloads end in bind. bind searches the given
 * root for each id in a fixed order and throws a NullPointerException naming the first missing
 * one, so every field of a returned binding is non-null.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

public final class ActivityPersonQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final View statusView;

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityPersonQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatarIv, @NonNull TextView nameTv, @NonNull ImageView qrIv,
      @NonNull View statusView, @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.qrIv = qrIv;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, so bind always gets the layout root; the add
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      // qr_iv is typed as a plain ImageView while avatar_iv is an ImageFilterView; a view of the
      // wrong class for either throws ClassCastException at the assignment rather than reaching
      // the missing-id path.
      ImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // top_layout is the last lookup here, so a failure raised by the nested toolbar bind comes
      // only after every other view has been found.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      // Nothing above tests rootView's class; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ActivityPersonQrBinding((ConstraintLayout) rootView, avatarIv, nameTv, qrIv,
          statusView, binding_topLayout);
    }
    // For example, a tree that has avatar_iv but lacks name_tv stops at the second lookup and
    // reports :id/name_tv, leaving the later ids unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
