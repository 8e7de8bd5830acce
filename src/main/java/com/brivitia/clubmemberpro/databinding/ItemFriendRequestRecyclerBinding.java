/*
 * Binds one friend-request row from R.layout.item_friend_request_recycler, whose root is a
 * ConstraintLayout, to typed fields for the avatar, user name, time, state text, two ShapeButtons
 * and a Group. inflate builds the view tree and passes it to bind. bind looks up all seven
 * children by ID and either throws NullPointerException naming the first one missing or returns an
 * instance whose fields are all non-null. The root is kept privately and returned by getRoot.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.view.ShapeButton;

public final class ItemFriendRequestRecyclerBinding implements ViewBinding {
    /**
     * Returned by getRoot, which narrows the ViewBinding return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView avatarIv;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view the layout lists as
     * its members.
     */
    @NonNull
    public final Group btnGroup;

    @NonNull
    public final ShapeButton notBtn;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final ShapeButton yesBtn;

    /**
     * Private so that instances exist only after bind has found every child.
     */
    private ItemFriendRequestRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView avatarIv, @NonNull Group btnGroup, @NonNull ShapeButton notBtn,
            @NonNull TextView stateTv, @NonNull TextView timeTv, @NonNull TextView userNameTv,
            @NonNull ShapeButton yesBtn) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.btnGroup = btnGroup;
        this.notBtn = notBtn;
        this.stateTv = stateTv;
        this.timeTv = timeTv;
        this.userNameTv = userNameTv;
        this.yesBtn = yesBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendRequestRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendRequestRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching happens through addView below, so a caller
        // passing attachToParent true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.item_friend_request_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendRequestRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves id naming the first absent
        // view, checked in the order avatar, group, no button, state, time, user name, yes button.
        missingId: {
            id = R.id.avatar_iv;
            ImageFilterView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.btn_group;
            Group btnGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnGroup == null) {
                break missingId;
            }

            id = R.id.not_btn;
            ShapeButton notBtn = ViewBindings.findChildViewById(rootView, id);
            if (notBtn == null) {
                break missingId;
            }

            id = R.id.state_tv;
            TextView stateTv = ViewBindings.findChildViewById(rootView, id);
            if (stateTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.user_name_tv;
            TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.yes_btn;
            ShapeButton yesBtn = ViewBindings.findChildViewById(rootView, id);
            if (yesBtn == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here after all lookups succeed.
            return new ItemFriendRequestRecyclerBinding((ConstraintLayout) rootView, avatarIv,
                    btnGroup, notBtn, stateTv, timeTv, userNameTv, yesBtn);
        }
        // Reached only through a break; for example, if only yes_btn is absent, the first six
        // lookups pass, id is R.id.yes_btn, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
