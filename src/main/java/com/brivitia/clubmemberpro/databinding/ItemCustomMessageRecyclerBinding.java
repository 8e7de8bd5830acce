/*
 * Holds direct references to the five child views of one message-list row whose root is a
 * ShapeConstraintLayout, so callers reach each view through a field instead of repeated
 * findViewById calls. An instance comes either from inflate, which builds the row from
 * R.layout.item_custom_message_recycler and passes it to bind, or from bind on a view the caller
 * already has. bind resolves every required ID in turn and fails fast if any is absent, so every
 * public field of a returned instance is non-null.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ItemCustomMessageRecyclerBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ShapeConstraintLayout.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageFilterView avatarIv;

    @NonNull
    public final TextView nickTv;

    @NonNull
    public final ShapeTextView notReadNumberTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private so that instances are created only by bind, after every lookup has succeeded.
     */
    private ItemCustomMessageRecyclerBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageFilterView avatarIv, @NonNull TextView nickTv,
            @NonNull ShapeTextView notReadNumberTv, @NonNull TextView timeTv,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.nickTv = nickTv;
        this.notReadNumberTv = notReadNumberTv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCustomMessageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters declared on the row's root are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCustomMessageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout parameters;
        // attaching happens separately below, which means attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_custom_message_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCustomMessageRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before its lookup, so a break leaves id naming the first
        // missing view, checked in the order avatar, nick, unread count, time, title.
        missingId: {
            id = R.id.avatar_iv;
            ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.nick_tv;
            TextView nickTv = ViewBindings.findChildViewById(rootView, id);
            if (nickTv == null) {
                break missingId;
            }

            id = R.id.not_read_number_tv;
            ShapeTextView notReadNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (notReadNumberTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ShapeConstraintLayout; any other root
            // type throws ClassCastException here, even after all lookups pass.
            return new ItemCustomMessageRecyclerBinding((ShapeConstraintLayout) rootView, avatarIv,
                    nickTv, notReadNumberTv, timeTv, titleTv);
        }
        // Reached only through a break; for example, if time_tv is absent, id still holds
        // R.id.time_tv and the exception message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
