/*
 * Binds R.layout.item_text_receive: two TextViews, a CircleImageView and an inner LinearLayout,
 * all under a LinearLayout root. inflate builds the tree and hands it to bind. bind looks up four
 * children and reuses the root as a fifth view, so a binding is built only when all four lookups
 * succeed. The fields are final, so one binding stays tied to one inflated view tree.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView;

public final class ItemTextReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatItemContentText;

  @NonNull
  public final CircleImageView chatItemHeader;

  /**
   * A LinearLayout here, while ItemImageSendBinding reads the same chat_item_layout_content ID as
   * a RelativeLayout. Each layout must declare the class its own binding expects.
   */
  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout llTextReceive;

  private ItemTextReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatItemContentText, @NonNull CircleImageView chatItemHeader,
      @NonNull LinearLayout chatItemLayoutContent, @NonNull TextView itemTvTime,
      @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.chatItemContentText = chatItemContentText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachment happens through addView below.
    View root = inflater.inflate(R.layout.item_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_item_content_text;
      TextView chatItemContentText = ViewBindings.findChildViewById(rootView, id);
      if (chatItemContentText == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      CircleImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      // The generic findChildViewById result is cast to LinearLayout on assignment. A view of
      // another class under this ID therefore throws ClassCastException rather than returning
      // null.
      id = R.id.chat_item_layout_content;
      LinearLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // Taken from the root rather than by lookup, so it adds no failure case to bind.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ItemTextReceiveBinding((LinearLayout) rootView, chatItemContentText,
          chatItemHeader, chatItemLayoutContent, itemTvTime, llTextReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
