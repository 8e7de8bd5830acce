/*
 * Binds the item_auth_recycler layout: a ShapeLinearLayout root carrying seven text views, a
 * ConstraintLayout button row and two ShapeButtons. inflate builds the tree and passes it to bind,
 * which is the single path that constructs an instance. bind resolves ten ids one after another
 * and aborts at the first absent view, so either all ten fields are set or a NullPointerException
 * naming that id is thrown. The root is cast only after every lookup succeeds, so a wrong root
 * type shows up only when all child views are present.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

public final class ItemAuthRecyclerBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as ShapeLinearLayout, so callers need no cast.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView appealTv;

  @NonNull
  public final ShapeButton btnDecline;

  @NonNull
  public final ConstraintLayout btnLayout;

  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final TextView eventTv;

  @NonNull
  public final TextView eventTypeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this constructor, after checking each argument for null, which is what backs
   * the NonNull annotations on the public fields.
   */
  private ItemAuthRecyclerBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView appealTv,
      @NonNull ShapeButton btnDecline, @NonNull ConstraintLayout btnLayout,
      @NonNull ShapeButton btnOk, @NonNull TextView createTv, @NonNull TextView eventTv,
      @NonNull TextView eventTypeTv, @NonNull TextView timeTv, @NonNull TextView tvId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appealTv = appealTv;
    this.btnDecline = btnDecline;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.createTv = createTv;
    this.eventTv = eventTv;
    this.eventTypeTv = eventTypeTv;
    this.timeTv = timeTv;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the explicit addView below decides attachment; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auth_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The ten checks follow the declaration order of the fields, so with btn_ok and tv_name both
    // absent the reported id is btn_ok, since the break happens before tv_name is tried.
    missingId: {
      id = R.id.appeal_tv;
      TextView appealTv = ViewBindings.findChildViewById(rootView, id);
      if (appealTv == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      ShapeButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ShapeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.create_tv;
      TextView createTv = ViewBindings.findChildViewById(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.event_tv;
      TextView eventTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTv == null) {
        break missingId;
      }

      id = R.id.event_type_tv;
      TextView eventTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ShapeLinearLayout; reaching this line means
      // every lookup succeeded.
      return new ItemAuthRecyclerBinding((ShapeLinearLayout) rootView, appealTv, btnDecline,
          btnLayout, btnOk, createTv, eventTv, eventTypeTv, timeTv, tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
