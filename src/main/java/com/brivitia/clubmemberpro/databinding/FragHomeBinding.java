/*
 * Gives typed references to the eleven required views of the frag_home layout under a
 * ConstraintLayout root. These include a BannerViewPager, a SegmentTabLayout inside a
 * LinearLayout, several FrameLayout containers with ImageViews, two ShapeTextViews and a plain
 * divider View. Callers use inflate, which inflates the layout and passes it to bind, or call bind
 * on a view they already have. bind checks the ids in field order and builds the binding only when
 * all eleven are found. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.hjq.shape.view.ShapeTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class FragHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed as ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Plain View type: any view class with the divider_view id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final FrameLayout noticeLayout;

  @NonNull
  public final ImageView scoreIv;

  @NonNull
  public final FrameLayout scoreLayout;

  @NonNull
  public final ShapeTextView scoreNotTv;

  @NonNull
  public final ShapeTextView sysNotTv;

  @NonNull
  public final LinearLayout tabContainerLayout;

  @NonNull
  public final SegmentTabLayout tabLayout;

  private FragHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bannerView,
      @NonNull FrameLayout contentLayout, @NonNull View dividerView, @NonNull ImageView noticeIv,
      @NonNull FrameLayout noticeLayout, @NonNull ImageView scoreIv,
      @NonNull FrameLayout scoreLayout, @NonNull ShapeTextView scoreNotTv,
      @NonNull ShapeTextView sysNotTv, @NonNull LinearLayout tabContainerLayout,
      @NonNull SegmentTabLayout tabLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.noticeIv = noticeIv;
    this.noticeLayout = noticeLayout;
    this.scoreIv = scoreIv;
    this.scoreLayout = scoreLayout;
    this.scoreNotTv = scoreNotTv;
    this.sysNotTv = sysNotTv;
    this.tabContainerLayout = tabContainerLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects.
    // Attaching is done separately, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the constructor call with id left on the failing view. For
    // example, if banner_view through score_layout are found but score_not_tv is not, id is
    // R.id.score_not_tv when control reaches the resource-name lookup. The later checks,
    // sys_not_tv onward, are skipped.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.notice_iv;
      ImageView noticeIv = ViewBindings.findChildViewById(rootView, id);
      if (noticeIv == null) {
        break missingId;
      }

      id = R.id.notice_layout;
      FrameLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.score_iv;
      ImageView scoreIv = ViewBindings.findChildViewById(rootView, id);
      if (scoreIv == null) {
        break missingId;
      }

      id = R.id.score_layout;
      FrameLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_not_tv;
      ShapeTextView scoreNotTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreNotTv == null) {
        break missingId;
      }

      id = R.id.sys_not_tv;
      ShapeTextView sysNotTv = ViewBindings.findChildViewById(rootView, id);
      if (sysNotTv == null) {
        break missingId;
      }

      id = R.id.tab_container_layout;
      LinearLayout tabContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new FragHomeBinding((ConstraintLayout) rootView, bannerView, contentLayout, dividerView,
          noticeIv, noticeLayout, scoreIv, scoreLayout, scoreNotTv, sysNotTv, tabContainerLayout,
          tabLayout);
    }
    // Turns the failing id into its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
