/*
 * Binds the tree inflated from R.layout.activity_pay_qr_list to typed references: a status view,
 * the included toolbar wrapped as a CommonToolbarLayoutBinding, and two TextViews. The inflate
 * overloads inflate without attaching, add the root to parent themselves when asked, and then call
 * bind. bind checks each id in order and throws on the first one absent, so a returned instance
 * never holds a null field.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;

public final class ActivityPayQrListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statusView;

  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView tvAli;

  @NonNull
  public final TextView tvWechat;

  private ActivityPayQrListBinding(@NonNull ConstraintLayout rootView, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout, @NonNull TextView tvAli,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.topLayout = topLayout;
    this.tvAli = tvAli;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayQrListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayQrListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate form, parent only supplies LayoutParams here; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_pay_qr_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayQrListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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
      // The toolbar is bound only after its view is found; any exception from the nested bind
      // escapes before tv_ali and tv_wechat are looked up.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.tv_ali;
      TextView tvAli = ViewBindings.findChildViewById(rootView, id);
      if (tvAli == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // The root cast is not tested above, so a non-ConstraintLayout root throws
      // ClassCastException here, after all lookups pass.
      return new ActivityPayQrListBinding((ConstraintLayout) rootView, statusView, binding_topLayout,
          tvAli, tvWechat);
    }
    // For example, if status_view and top_layout are found but tv_ali is not, id still holds
    // R.id.tv_ali and the message ends in :id/tv_ali.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
