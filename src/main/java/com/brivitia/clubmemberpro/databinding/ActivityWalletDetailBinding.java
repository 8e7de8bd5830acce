/*
 * Binds the activity_wallet_detail layout, giving callers typed references to its start and end
 * time views and arrows, its search and reset buttons, the refresh and state containers, the
 * wallet list, the status view and the toolbar binding. inflate creates the tree and passes it to
 * bind. bind checks thirteen views in order and calls the private constructor only after all of
 * them are found. The first view that cannot be found ends the search, and its resource name is
 * reported in a NullPointerException.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.drake.statelayout.StateLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWalletDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element must
   * be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endArrowIv;

  @NonNull
  public final TextView endTimeTv;

  /**
   * A ShapeTextView, not a button class, while searchBtn is a ShapeButton. Each field's type must
   * match the class of its view in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView resetBtn;

  @NonNull
  public final ShapeButton searchBtn;

  @NonNull
  public final RelativeLayout searchResetLayout;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final ImageView startArrowIv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * The only field that is a binding rather than a view. It wraps the included toolbar found under
   * top_layout.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  @NonNull
  public final RecyclerView walletRecycler;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only non-null views.
   */
  private ActivityWalletDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endArrowIv, @NonNull TextView endTimeTv,
      @NonNull ShapeTextView resetBtn, @NonNull ShapeButton searchBtn,
      @NonNull RelativeLayout searchResetLayout, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull ImageView startArrowIv, @NonNull TextView startTimeTv,
      @NonNull StateLayout stateLayout, @NonNull View statusView,
      @NonNull LinearLayout timeLayout, @NonNull CommonToolbarLayoutBinding topLayout,
      @NonNull RecyclerView walletRecycler) {
    this.rootView = rootView;
    this.endArrowIv = endArrowIv;
    this.endTimeTv = endTimeTv;
    this.resetBtn = resetBtn;
    this.searchBtn = searchBtn;
    this.searchResetLayout = searchResetLayout;
    this.smartRefresh = smartRefresh;
    this.startArrowIv = startArrowIv;
    this.startTimeTv = startTimeTv;
    this.stateLayout = stateLayout;
    this.statusView = statusView;
    this.timeLayout = timeLayout;
    this.topLayout = topLayout;
    this.walletRecycler = walletRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation. The root is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The IDs are checked in alphabetical order of their names, from end_arrow_iv to
    // wallet_recycler. That order decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.end_arrow_iv;
      ImageView endArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (endArrowIv == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ShapeTextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ShapeButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_reset_layout;
      RelativeLayout searchResetLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResetLayout == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.start_arrow_iv;
      ImageView startArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (startArrowIv == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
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

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // If the toolbar lookup fails, the block exits before this line, so
      // CommonToolbarLayoutBinding.bind runs only on a found view. wallet_recycler is checked
      // after it.
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      id = R.id.wallet_recycler;
      RecyclerView walletRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletRecycler == null) {
        break missingId;
      }

      // Fourteen arguments are passed in the constructor's parameter order. Several of them share
      // types, such as the two ImageViews, the two TextViews and the two arrows, so a swap would
      // compile unnoticed.
      return new ActivityWalletDetailBinding((ConstraintLayout) rootView, endArrowIv, endTimeTv,
          resetBtn, searchBtn, searchResetLayout, smartRefresh, startArrowIv, startTimeTv,
          stateLayout, statusView, timeLayout, binding_topLayout, walletRecycler);
    }
    // id holds the last ID assigned, which is the one that failed. For example, if the first ten
    // views are found and time_layout is not, the message ends in id/time_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
