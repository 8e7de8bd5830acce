/*
 * Gives typed access to the ten required views of the frag_home_child_one layout, whose root is a
 * RelativeLayout. These are six TextViews, a ShapeTextView, a LinearLayout, a FrameLayout with an
 * ImageView, and the app's own WaveView. inflate inflates the layout without attaching it by
 * default and passes the root to bind. bind finds each child in field order and calls the private
 * constructor only when all ten exist. If one is absent, bind throws a NullPointerException naming
 * that view, so callers never get a partial binding.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.WaveView;
import com.hjq.shape.view.ShapeTextView;

public final class FragHomeChildOneBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a RelativeLayout because bind casts to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView monthTv;

  @NonNull
  public final ShapeTextView refreshTv;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final FrameLayout waterContent;

  @NonNull
  public final ImageView waterIv;

  /**
   * WaveView is a custom class from the app's selfview package. The element with id wave_content
   * must be that class, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WaveView waveContent;

  @NonNull
  public final TextView yearTv;

  private FragHomeChildOneBinding(@NonNull RelativeLayout rootView, @NonNull TextView dayTv,
      @NonNull TextView hourTv, @NonNull TextView minuteTv, @NonNull TextView monthTv,
      @NonNull ShapeTextView refreshTv, @NonNull LinearLayout timeLayout,
      @NonNull FrameLayout waterContent, @NonNull ImageView waterIv,
      @NonNull WaveView waveContent, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.hourTv = hourTv;
    this.minuteTv = minuteTv;
    this.monthTv = monthTv;
    this.refreshTv = refreshTv;
    this.timeLayout = timeLayout;
    this.waterContent = waterContent;
    this.waterIv = waterIv;
    this.waveContent = waveContent;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeChildOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeChildOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root rather than the
    // parent. Adding the view is done by hand, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_home_child_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeChildOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run from day_tv to year_tv, and the first null breaks out with id naming that
    // view. For example, if day_tv through water_iv are found but wave_content is missing, id
    // equals R.id.wave_content at the break, and year_tv is never looked up.
    missingId: {
      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextView monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.refresh_tv;
      ShapeTextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.water_content;
      FrameLayout waterContent = ViewBindings.findChildViewById(rootView, id);
      if (waterContent == null) {
        break missingId;
      }

      id = R.id.water_iv;
      ImageView waterIv = ViewBindings.findChildViewById(rootView, id);
      if (waterIv == null) {
        break missingId;
      }

      id = R.id.wave_content;
      WaveView waveContent = ViewBindings.findChildViewById(rootView, id);
      if (waveContent == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. A root that is not a
      // RelativeLayout fails this cast.
      return new FragHomeChildOneBinding((RelativeLayout) rootView, dayTv, hourTv, minuteTv,
          monthTv, refreshTv, timeLayout, waterContent, waterIv, waveContent, yearTv);
    }
    // Converts the id left by the failing lookup into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
