/*
 * Binds the activity_vip_fee layout, giving callers typed fields for two image-and-radio-button
 * pairs, a commit button, a fee list, a time label, the status view and the toolbar binding.
 * inflate produces the view tree and defers to bind. bind checks nine views in order and builds
 * the object only when all are found, so every public field is non-null once an instance exists.
 * The first absent view stops the checks and is named in a NullPointerException.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;
import com.hjq.shape.view.ShapeButton;

public final class ActivityVipFeeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root to be a ConstraintLayout and casts it without
   * checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aliIv;

  @NonNull
  public final RadioButton aliRb;

  @NonNull
  public final ShapeButton commitBtn;

  /**
   * Uses the app's own CanScrollRecyclerView type, so the fee_recycler view in the layout must be
   * of that class for the assignment in bind to succeed.
   */
  @NonNull
  public final CanScrollRecyclerView feeRecycler;

  @NonNull
  public final View statusView;

  /**
   * A nested toolbar binding, so the caller reaches the toolbar's children through it rather than
   * through a view.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final ImageView wechatIv;

  @NonNull
  public final RadioButton wechatRb;

  private ActivityVipFeeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aliIv,
      @NonNull RadioButton aliRb, @NonNull ShapeButton commitBtn,
      @NonNull CanScrollRecyclerView feeRecycler, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout, @NonNull TextView vipTimeTv,
      @NonNull ImageView wechatIv, @NonNull RadioButton wechatRb) {
    this.rootView = rootView;
    this.aliIv = aliIv;
    this.aliRb = aliRb;
    this.commitBtn = commitBtn;
    this.feeRecycler = feeRecycler;
    this.statusView = statusView;
    this.topLayout = topLayout;
    this.vipTimeTv = vipTimeTv;
    this.wechatIv = wechatIv;
    this.wechatRb = wechatRb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only when attachToParent is true.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipFeeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.ali_iv;
      ImageView aliIv = ViewBindings.findChildViewById(rootView, id);
      if (aliIv == null) {
        break missingId;
      }

      id = R.id.ali_rb;
      RadioButton aliRb = ViewBindings.findChildViewById(rootView, id);
      if (aliRb == null) {
        break missingId;
      }

      id = R.id.commit_btn;
      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.fee_recycler;
      CanScrollRecyclerView feeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feeRecycler == null) {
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
      // The toolbar is bound in the middle of the checks. Any exception from
      // CommonToolbarLayoutBinding.bind escapes before vip_time_tv, wechat_iv and wechat_rb are
      // looked up.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.vip_time_tv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.wechat_iv;
      ImageView wechatIv = ViewBindings.findChildViewById(rootView, id);
      if (wechatIv == null) {
        break missingId;
      }

      id = R.id.wechat_rb;
      RadioButton wechatRb = ViewBindings.findChildViewById(rootView, id);
      if (wechatRb == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share a
      // type, such as the two ImageViews and the two RadioButtons, so a swap would still compile.
      return new ActivityVipFeeBinding((ConstraintLayout) rootView, aliIv, aliRb, commitBtn,
          feeRecycler, statusView, binding_topLayout, vipTimeTv, wechatIv, wechatRb);
    }
    // Each step sets id before searching, so id names the failed lookup. If only wechat_rb is
    // missing, the eight earlier lookups succeed and the message names wechat_rb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
