/*
 * Binds the item_complaint_recycler layout, with a ShapeLinearLayout root holding eight text
 * views, a ConstraintLayout with two ShapeButtons and a CanScrollRecyclerView. Either inflate
 * overload produces the tree and hands it to bind, the only path that builds an instance. bind
 * resolves twelve ids in field order, leaving the labeled block at the first absent view so the
 * thrown message names exactly that id. When all are found, the root is cast to ShapeLinearLayout
 * and every field is set. The fields and ids match those of ItemAuthRecyclerBinding, plus
 * complaintTimeTv and photoRecycler.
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
import com.brivitia.clubmemberpro.selfview.CanScrollRecyclerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

public final class ItemComplaintRecyclerBinding implements ViewBinding {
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
  public final TextView complaintTimeTv;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final TextView eventTv;

  @NonNull
  public final TextView eventTypeTv;

  /**
   * The one field typed as CanScrollRecyclerView; the view with id photo_recycler must be of that
   * class, or the assignment in bind throws ClassCastException, so the layout and this type must
   * change together.
   */
  @NonNull
  public final CanScrollRecyclerView photoRecycler;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * Called only from bind after each argument has been null-checked.
   */
  private ItemComplaintRecyclerBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView appealTv, @NonNull ShapeButton btnDecline,
      @NonNull ConstraintLayout btnLayout, @NonNull ShapeButton btnOk,
      @NonNull TextView complaintTimeTv, @NonNull TextView createTv, @NonNull TextView eventTv,
      @NonNull TextView eventTypeTv, @NonNull CanScrollRecyclerView photoRecycler,
      @NonNull TextView timeTv, @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.appealTv = appealTv;
    this.btnDecline = btnDecline;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.complaintTimeTv = complaintTimeTv;
    this.createTv = createTv;
    this.eventTv = eventTv;
    this.eventTypeTv = eventTypeTv;
    this.photoRecycler = photoRecycler;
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
  public static ItemComplaintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so parent lends layout params even when not
    // attached; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_complaint_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComplaintRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The twelve lookups run in the order listed; for example, if complaint_time_tv and
    // photo_recycler are both absent, the break happens with id set to R.id.complaint_time_tv and
    // photo_recycler is never searched.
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

      id = R.id.complaint_time_tv;
      TextView complaintTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTimeTv == null) {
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

      id = R.id.photo_recycler;
      CanScrollRecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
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

      return new ItemComplaintRecyclerBinding((ShapeLinearLayout) rootView, appealTv, btnDecline,
          btnLayout, btnOk, complaintTimeTv, createTv, eventTv, eventTypeTv, photoRecycler, timeTv,
          tvId, tvName);
    }
    // Converts the failing numeric id to its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
