/*
 * Holds typed references to the item_video_send layout's LinearLayout root and its eight children,
 * among them a bubble image, a circle image, a progress bar and two text views. inflate builds the
 * tree and passes it to bind; bind looks each child up by id and builds the binding only when all
 * eight are found, otherwise it throws naming the first missing one. The llTextSend field is the
 * root itself, not a child. Instances are immutable holders and never touch the views they
 * reference.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.ui.chat.selfview.BubbleImageView;
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView;

public final class ItemVideoSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleImageView bivPic;

  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final TextView chatItemHasText;

  @NonNull
  public final CircleImageView chatItemHeader;

  @NonNull
  public final RelativeLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final ImageView chatItemVideoIv;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Set from the root argument in bind, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout llTextSend;

  private ItemVideoSendBinding(@NonNull LinearLayout rootView, @NonNull BubbleImageView bivPic,
      @NonNull ImageView chatItemFail, @NonNull TextView chatItemHasText,
      @NonNull CircleImageView chatItemHeader, @NonNull RelativeLayout chatItemLayoutContent,
      @NonNull ProgressBar chatItemProgress, @NonNull ImageView chatItemVideoIv,
      @NonNull TextView itemTvTime, @NonNull LinearLayout llTextSend) {
    this.rootView = rootView;
    this.bivPic = bivPic;
    this.chatItemFail = chatItemFail;
    this.chatItemHasText = chatItemHasText;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.chatItemVideoIv = chatItemVideoIv;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so the root is added at most once, by addView
    // below; the parent is still used for the root's layout params. Asking to attach with a null
    // parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.item_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id first, so on a break id identifies the view that was not found; the
    // eight lookups go in field order and stop at the first failure.
    missingId: {
      id = R.id.bivPic;
      BubbleImageView bivPic = ViewBindings.findChildViewById(rootView, id);
      if (bivPic == null) {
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
      RelativeLayout chatItemLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chatItemLayoutContent == null) {
        break missingId;
      }

      id = R.id.chat_item_progress;
      ProgressBar chatItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatItemProgress == null) {
        break missingId;
      }

      id = R.id.chat_item_video_iv;
      ImageView chatItemVideoIv = ViewBindings.findChildViewById(rootView, id);
      if (chatItemVideoIv == null) {
        break missingId;
      }

      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llTextSend = (LinearLayout) rootView;

      return new ItemVideoSendBinding((LinearLayout) rootView, bivPic, chatItemFail,
          chatItemHasText, chatItemHeader, chatItemLayoutContent, chatItemProgress, chatItemVideoIv,
          itemTvTime, llTextSend);
    }
    // Reached only via break; e.g. if chat_item_video_iv is absent, the message ends with that
    // resource's entry name and no binding is produced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
