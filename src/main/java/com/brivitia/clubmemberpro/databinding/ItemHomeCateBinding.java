/*
 * Binds one home-category tile from R.layout.item_home_cate, whose root is a
 * ShapeConstraintLayout, to typed fields for its image, label and new-message indicator. inflate
 * builds the view tree and passes it to bind, which finds each of the three children by ID and
 * either throws NullPointerException naming the first one missing or returns an instance whose
 * fields are all non-null.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemHomeCateBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower ShapeConstraintLayout type.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageFilterView cateIv;

    @NonNull
    public final TextView cateTv;

    @NonNull
    public final ImageView newMessageIv;

    /**
     * Private so that every instance comes from bind, after all three lookups succeed.
     */
    private ItemHomeCateBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageFilterView cateIv, @NonNull TextView cateTv,
            @NonNull ImageView newMessageIv) {
        this.rootView = rootView;
        this.cateIv = cateIv;
        this.cateTv = cateTv;
        this.newMessageIv = newMessageIv;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeCateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout parameters; addView
        // below attaches it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCateBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it naming the first missing view,
        // in the order image, label, indicator.
        missingId: {
            id = R.id.cate_iv;
            ImageFilterView cateIv = ViewBindings.findChildViewById(rootView, id);
            if (cateIv == null) {
                break missingId;
            }

            id = R.id.cate_tv;
            TextView cateTv = ViewBindings.findChildViewById(rootView, id);
            if (cateTv == null) {
                break missingId;
            }

            id = R.id.new_message_iv;
            ImageView newMessageIv = ViewBindings.findChildViewById(rootView, id);
            if (newMessageIv == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ShapeConstraintLayout, or
            // ClassCastException is thrown here.
            return new ItemHomeCateBinding((ShapeConstraintLayout) rootView, cateIv, cateTv,
                    newMessageIv);
        }
        // Reached only through a break; for example, a missing new_message_iv leaves id at
        // R.id.new_message_iv, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
