/*
 * Gives dialog code typed access to the seven child views of dialog_customer_select, among them a
 * text input, a list and a commit button. The two inflate overloads build the view tree and pass
 * it to bind. bind resolves the IDs in field order and either returns an instance with every field
 * set or throws for the first ID it cannot find. The binding only holds references; callers attach
 * adapters and listeners through the fields.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;

/**
 * The root is itself a ShapeRelativeLayout, and searchLayout is a second one found beneath it, so
 * they are different views.
 */
public final class DialogCustomerSelectBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ShapeButton commitBtn;

  @NonNull
  public final EditText nameInputEt;

  @NonNull
  public final RecyclerView proSchemeRecycler;

  @NonNull
  public final ShapeRelativeLayout searchLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topLayout;

  private DialogCustomerSelectBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ShapeButton commitBtn, @NonNull EditText nameInputEt,
      @NonNull RecyclerView proSchemeRecycler, @NonNull ShapeRelativeLayout searchLayout,
      @NonNull TextView titleTv, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.commitBtn = commitBtn;
    this.nameInputEt = nameInputEt;
    this.proSchemeRecycler = proSchemeRecycler;
    this.searchLayout = searchLayout;
    this.titleTv = titleTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes have nothing to resolve against, so it gets
    // default layout params; pass a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params while attachment stays false, so the call returns the
    // root. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customer_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerSelectBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in order, and a break on the first null skips the rest. If several IDs
    // are absent, only the earliest is reported, close_iv before commit_btn and so on.
    missingId: {
      ImageView closeIv = ViewBindings.findChildViewById(rootView, R.id.close_iv);
      if (closeIv == null) {
        id = R.id.close_iv;
        break missingId;
      }

      ShapeButton commitBtn = ViewBindings.findChildViewById(rootView, R.id.commit_btn);
      if (commitBtn == null) {
        id = R.id.commit_btn;
        break missingId;
      }

      EditText nameInputEt = ViewBindings.findChildViewById(rootView, R.id.name_input_et);
      if (nameInputEt == null) {
        id = R.id.name_input_et;
        break missingId;
      }

      // The binding sets no adapter on the RecyclerView, so callers must supply one before it
      // shows items.
      RecyclerView proSchemeRecycler = ViewBindings.findChildViewById(rootView, R.id.pro_scheme_recycler);
      if (proSchemeRecycler == null) {
        id = R.id.pro_scheme_recycler;
        break missingId;
      }

      ShapeRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        id = R.id.search_layout;
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
      if (topLayout == null) {
        id = R.id.top_layout;
        break missingId;
      }

      // The root is cast to ShapeRelativeLayout only after all lookups succeed, so a wrong root
      // type fails with ClassCastException, not the missing-view message.
      return new DialogCustomerSelectBinding((ShapeRelativeLayout) rootView, closeIv, commitBtn,
          nameInputEt, proSchemeRecycler, searchLayout, titleTv, topLayout);
    }
    // Example: if name_input_et is absent, closeIv and commitBtn are found, the third check
    // breaks, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
