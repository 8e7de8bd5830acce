/*
 * Binds the received-image chat row from R.layout.item_image_receive, whose root is a
 * LinearLayout, to typed fields for the BubbleImageView picture, the avatar, the RelativeLayout
 * content container and the time text. inflate builds the view tree and passes it to bind. bind
 * finds four children by ID, throws NullPointerException naming the first one missing, and
 * otherwise returns an instance whose fields are all non-null. llTextReceive is not a looked-up
 * child but the root itself, so it and getRoot() return the same object.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.ui.chat.selfview.BubbleImageView;
import com.brivitia.clubmemberpro.ui.chat.selfview.CircleImageView;

public final class ItemImageReceiveBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower LinearLayout type; bind stores the same object in
     * llTextReceive.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BubbleImageView bivPic;

    @NonNull
    public final CircleImageView chatItemHeader;

    @NonNull
    public final RelativeLayout chatItemLayoutContent;

    @NonNull
    public final TextView itemTvTime;

    /**
     * Holds the root view, not a child, so changes made through it affect the whole row.
     */
    @NonNull
    public final LinearLayout llTextReceive;

    /**
     * Private so that instances exist only after bind has found every required child.
     */
    private ItemImageReceiveBinding(@NonNull LinearLayout rootView,
            @NonNull BubbleImageView bivPic, @NonNull CircleImageView chatItemHeader,
            @NonNull RelativeLayout chatItemLayoutContent, @NonNull TextView itemTvTime,
            @NonNull LinearLayout llTextReceive) {
        this.rootView = rootView;
        this.bivPic = bivPic;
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
    public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching is done by addView below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_image_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageReceiveBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the first missing
        // view, in the order picture, header, content container, time.
        missingId: {
            id = R.id.bivPic;
            BubbleImageView bivPic = ViewBindings.findChildViewById(rootView, id);
            if (bivPic == null) {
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

            id = R.id.item_tv_time;
            TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
            if (itemTvTime == null) {
                break missingId;
            }

            // Unlike the two file bindings, this root cast comes after every lookup; a root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout llTextReceive = (LinearLayout) rootView;

            return new ItemImageReceiveBinding((LinearLayout) rootView, bivPic, chatItemHeader,
                    chatItemLayoutContent, itemTvTime, llTextReceive);
        }
        // Reached only via a break; for example, if chat_item_layout_content is absent, id holds
        // R.id.chat_item_layout_content and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
