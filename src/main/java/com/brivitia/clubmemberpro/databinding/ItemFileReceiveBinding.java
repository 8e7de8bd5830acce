/*
 * Binds the received-file chat row from R.layout.item_file_receive, whose root is a LinearLayout,
 * to typed fields for the avatar, time, file name, file size, file-type icon, cancelled label and
 * the rc_message container. inflate creates the view tree and hands it to bind. bind looks up each
 * required child, throws NullPointerException naming the first one absent, and otherwise returns
 * an instance whose fields are all non-null. llTextReceive is never looked up: it is the root view
 * itself, so it and getRoot() return the same object.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView;

public final class ItemFileReceiveBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower LinearLayout type; the same object is also stored in
     * llTextReceive.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView chatItemHeader;

    @NonNull
    public final TextView itemTvTime;

    /**
     * Not a child view: bind fills it with the root, so changes made through it affect the whole
     * row.
     */
    @NonNull
    public final LinearLayout llTextReceive;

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
     * Private so that every instance passes through bind's checks first.
     */
    private ItemFileReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView chatItemHeader, @NonNull TextView itemTvTime,
            @NonNull LinearLayout llTextReceive, @NonNull TextView msgTvFileName,
            @NonNull TextView msgTvFileSize, @NonNull LinearLayout rcMessage,
            @NonNull TextView rcMsgCanceled, @NonNull ImageView rcMsgIvFileTypeImage) {
        this.rootView = rootView;
        this.chatItemHeader = chatItemHeader;
        this.itemTvTime = itemTvTime;
        this.llTextReceive = llTextReceive;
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
    public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by addView below, so a caller
        // passing attachToParent true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.item_file_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFileReceiveBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on a break, it names the first missing view; the
        // checks run in the order header, time, file name, size, rc_message, cancelled label, type
        // icon.
        missingId: {
            id = R.id.chat_item_header;
            CircleImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
            if (chatItemHeader == null) {
                break missingId;
            }

            id = R.id.item_tv_time;
            TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTime == null) {
                break missingId;
            }

            // No lookup: the root fills this field. The cast throws ClassCastException if the
            // layout's root is not a LinearLayout, before the remaining children are checked.
            LinearLayout llTextReceive = (LinearLayout) rootView;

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

            // rootView is cast again for the private root field; it already passed the same cast
            // above.
            return new ItemFileReceiveBinding((LinearLayout) rootView, chatItemHeader, itemTvTime,
                    llTextReceive, msgTvFileName, msgTvFileSize, rcMessage, rcMsgCanceled,
                    rcMsgIvFileTypeImage);
        }
        // Reached only by a break; for example, a missing rc_msg_canceled leaves id at
        // R.id.rc_msg_canceled, and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
