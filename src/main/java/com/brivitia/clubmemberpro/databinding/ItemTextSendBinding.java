/*
 * Builds a typed holder for the item_text_send layout: its LinearLayout root plus seven child
 * views, each found once by id so callers can use the fields directly. Both inflate overloads end
 * in bind, which does every lookup and is the only caller of the private constructor, so any
 * instance has all fields set to views that were found. A caller that already has the inflated
 * view can call bind itself. The binding only stores references and never changes the views.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView;

public final class ItemTextSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatItemContentText;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final TextView chatItemHasText;

  @NonNull
  public final CircleImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llTextSend;

  private ItemTextSendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatItemContentText, @NonNull ImageView chatItemFail,
      @NonNull TextView chatItemHasText, @NonNull CircleImageView chatItemHeader,
      @NonNull LinearLayout chatItemLayoutContent, @NonNull ProgressBar chatItemProgress,
      @NonNull TextView itemTvTime, @NonNull LinearLayout llTextSend) {
    this.rootView = rootView;
    this.chatItemContentText = chatItemContentText;
    this.chatItemFail = chatItemFail;
    this.chatItemHasText = chatItemHasText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent from which to build the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when requested, that happens once below with addView.
    // A non-null parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.item_text_send, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first view not
    // found; later lookups are skipped, so only one missing view is ever reported.
    missingId: {
      id = R.id.chat_item_content_text;
      TextView chatItemContentText = ViewBindings.findChildViewById(rootView, id);
      if (chatItemContentText == null) {
        break missingId;
      }

      id = R.id.chat_item_fail;
      ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
      if (chatItemFail == null) {
        break missingId;
      }

      id = R.id.chat_item_has_text;
      TextView chatItemHasText = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHasText == null) {
        break missingId;
      }

      id = R.id.chat_item_header;
      CircleImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_layout_content;
      LinearLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.chat_item_progress;
      ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than as a
      // missing id.
      LinearLayout llTextSend = (LinearLayout) rootView;

      return new ItemTextSendBinding((LinearLayout) rootView, chatItemContentText, chatItemFail,
          chatItemHasText, chatItemHeader, chatItemLayoutContent, chatItemProgress, itemTvTime,
          llTextSend);
    }
    // Reached only by a break: the id becomes its full resource name, e.g. a missing
    // chat_item_progress gives a message ending in chat_item_progress, and no partial binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
