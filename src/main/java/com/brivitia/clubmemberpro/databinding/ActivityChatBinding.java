/*
 * Binds the activity_chat layout to typed fields under a RelativeLayout root. inflate builds the
 * tree and hands it to bind, which resolves ten ids in a fixed order. Two of them, ll_add and
 * top_layout, are wrapped by their own binding classes instead of being stored as views. The
 * object is built only when every lookup succeeds, and the first missing id ends bind with a
 * NullPointerException naming it.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeEditText;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * bind casts the supplied view to RelativeLayout; any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final RelativeLayout edittextLayout;

  @NonNull
  public final ShapeEditText etSendmessage;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Holds the IncludeAddLayoutBinding built from the view under ll_add, not that view itself.
   */
  @NonNull
  public final IncludeAddLayoutBinding llAdd;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final LinearLayout sendWordLayout;

  @NonNull
  public final View statusView;

  /**
   * Holds the CommonToolbarLayoutBinding built from the view under top_layout.
   */
  @NonNull
  public final CommonToolbarLayoutBinding topLayout;

  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull RecyclerView chatRecycler, @NonNull RelativeLayout edittextLayout,
      @NonNull ShapeEditText etSendmessage, @NonNull ImageView ivAdd,
      @NonNull IncludeAddLayoutBinding llAdd, @NonNull LinearLayout rlBottom,
      @NonNull LinearLayout sendWordLayout, @NonNull View statusView,
      @NonNull CommonToolbarLayoutBinding topLayout) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.chatRecycler = chatRecycler;
    this.edittextLayout = edittextLayout;
    this.etSendmessage = etSendmessage;
    this.ivAdd = ivAdd;
    this.llAdd = llAdd;
    this.rlBottom = rlBottom;
    this.sendWordLayout = sendWordLayout;
    this.statusView = statusView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and, when attachToParent is true, attaches with parent.addView, so that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Worked case: if send_word_layout is missing, seven lookups succeed and
    // IncludeAddLayoutBinding.bind has already run on ll_add. The break then leaves id at
    // R.id.send_word_layout, and status_view and top_layout are not searched.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_recycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      RelativeLayout edittextLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextLayout == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      ShapeEditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_add;
      View llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }
      // This nested bind runs in the middle of the sequence, so an exception from it stops bind
      // before rl_bottom and the later ids are checked.
      IncludeAddLayoutBinding binding_llAdd = IncludeAddLayoutBinding.bind(llAdd);

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.send_word_layout;
      LinearLayout sendWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendWordLayout == null) {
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
      CommonToolbarLayoutBinding binding_topLayout = CommonToolbarLayoutBinding.bind(topLayout);

      return new ActivityChatBinding((RelativeLayout) rootView, btnSend, chatRecycler,
          edittextLayout, etSendmessage, ivAdd, binding_llAdd, rlBottom, sendWordLayout, statusView,
          binding_topLayout);
    }
    // Only reached through a break; id still holds the failed lookup, which getResourceName
    // renders in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
