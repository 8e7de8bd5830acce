/*
 * Binds the sent-file chat row from R.layout.item_file_send, whose root is a LinearLayout, to
 * typed fields for the failure icon, avatar, progress bar, time, file name, file size, rc_message
 * container, cancelled label and file-type icon. inflate builds the view tree and passes it to
 * bind. bind checks each required child in turn and either throws NullPointerException naming the
 * first one missing or returns an instance with every field non-null. llTextSend is the root view
 * itself rather than a looked-up child, so it and getRoot() return the same LinearLayout.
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

public final class ItemFileSendBinding implements ViewBinding {
    /**
     * Exposed through getRoot with the narrower LinearLayout type; bind also stores this object in
     * llTextSend.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView chatItemFail;

    @NonNull
    public final CircleImageView chatItemHeader;

    @NonNull
    public final ProgressBar chatItemProgress;

    @NonNull
    public final TextView itemTvTime;

    /**
     * Filled with the root, not a child, so anything set through it applies to the whole row.
     */
    @NonNull
    public final LinearLayout llTextSend;

    @NonNull
    public final TextView msgTvFileName;

    @NonNull
    public final TextView msgTvFileSize;

    @NonNull
    public final LinearLayout rcMessage;

    @NonNull
    public final TextView rcMsgCanceled;

    @NonNull
    public final ImageView rcMsgIvFileTypeImage;

    /**
     * Private; every instance comes from bind, after all ten required child views have been found.
     */
    private ItemFileSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatItemFail,
            @NonNull CircleImageView chatItemHeader, @NonNull ProgressBar chatItemProgress,
            @NonNull TextView itemTvTime, @NonNull LinearLayout llTextSend,
            @NonNull TextView msgTvFileName, @NonNull TextView msgTvFileSize,
            @NonNull LinearLayout rcMessage, @NonNull TextView rcMsgCanceled,
            @NonNull ImageView rcMsgIvFileTypeImage) {
        this.rootView = rootView;
        this.chatItemFail = chatItemFail;
        this.chatItemHeader = chatItemHeader;
        this.chatItemProgress = chatItemProgress;
        this.itemTvTime = itemTvTime;
        this.llTextSend = llTextSend;
        this.msgTvFileName = msgTvFileName;
        this.msgTvFileSize = msgTvFileSize;
        this.rcMessage = rcMessage;
        this.rcMsgCanceled = rcMsgCanceled;
        this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attaching is done by addView below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_file_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileSendBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so a break leaves it holding the first missing ID; the
        // order is fail icon, header, progress, time, file name, size, rc_message, cancelled
        // label, type icon.
        missingId: {
            id = R.id.chat_item_fail;
            ImageView chatItemFail = ViewBindings.findChildViewById(rootView, id);
            if (chatItemFail == null) {
                break missingId;
            }

            id = R.id.chat_item_header;
            CircleImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
            if (chatItemHeader == null) {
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

            // No lookup: the root fills this field. The cast throws ClassCastException if the root
            // is not a LinearLayout, before the five later lookups run.
            LinearLayout llTextSend = (LinearLayout) rootView;

            id = R.id.msg_tv_file_name;
            TextView msgTvFileName = ViewBindings.findChildViewById(rootView, id);
            if (msgTvFileName == null) {
                break missingId;
            }

            id = R.id.msg_tv_file_size;
            TextView msgTvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (msgTvFileSize == null) {
                break missingId;
            }

            id = R.id.rc_message;
            LinearLayout rcMessage = ViewBindings.findChildViewById(rootView, id);
            if (rcMessage == null) {
                break missingId;
            }

            id = R.id.rc_msg_canceled;
            TextView rcMsgCanceled = ViewBindings.findChildViewById(rootView, id);
            if (rcMsgCanceled == null) {
                break missingId;
            }

            id = R.id.rc_msg_iv_file_type_image;
            ImageView rcMsgIvFileTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (rcMsgIvFileTypeImage == null) {
                break missingId;
            }

            // The root is cast again for the private field; it already passed the same cast above.
            return new ItemFileSendBinding((LinearLayout) rootView, chatItemFail, chatItemHeader,
                    chatItemProgress, itemTvTime, llTextSend, msgTvFileName, msgTvFileSize,
                    rcMessage, rcMsgCanceled, rcMsgIvFileTypeImage);
        }
        // Reached only via a break; for example, if chat_item_progress is absent, the three
        // earlier lookups succeeded, id is R.id.chat_item_progress, and the message ends with that
        // ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
