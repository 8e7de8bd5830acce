/*
 * Holds typed references to the views of the withdraw input dialog layout, whose root is a
 * ShapeLinearLayout. inflate creates the layout and passes it to bind. bind resolves six children
 * by id in a fixed order. It then either builds the binding or throws NullPointerException
 * carrying the resource name of the first id it could not find. The fields are public and final,
 * so callers read input and set listeners on them directly; the class stores nothing else.
 */
package com.brivitia.clubmemberpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitia.clubmemberpro.R;
import com.brivitia.clubmemberpro.selfview.BankCardEditText;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;

/**
 * "提现"-弹框 输入布局
 */
public final class WithdrawInputDialogBinding implements ViewBinding {
    /**
     * Kept private and returned typed by getRoot, so callers get the ShapeLinearLayout without
     * casting.
     */
    @NonNull
    private final ShapeLinearLayout rootView;

    /**
     * 银行卡信息
     */
    @NonNull
    public final BankCardEditText bankCardEt;

    /**
     * 银行卡信息
     */
    @NonNull
    public final ShapeEditText bankInput;

    /**
     * 提交
     */
    @NonNull
    public final ShapeButton btnSubmit;

    /**
     * 关闭、x、返回键
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * 户主信息
     */
    @NonNull
    public final ShapeEditText nameInput;

    /**
     * 标题
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes the constructor only views it
     * actually found.
     */
    private WithdrawInputDialogBinding(@NonNull ShapeLinearLayout rootView,
                                       @NonNull BankCardEditText bankCardEt, @NonNull ShapeEditText bankInput,
                                       @NonNull ShapeButton btnSubmit, @NonNull ImageView ivClose, @NonNull ShapeEditText nameInput,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bankCardEt = bankCardEt;
        this.bankInput = bankInput;
        this.btnSubmit = btnSubmit;
        this.ivClose = ivClose;
        this.nameInput = nameInput;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WithdrawInputDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Same pattern as the other bindings: the parent gives layout params only, and the view is
        // attached below when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.withdraw_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WithdrawInputDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first absent id stops the search. The order is bank_card_et, bankInput, btnSubmit,
        // ivClose, nameInput, tvTitle, so a layout lacking both ivClose and tvTitle reports
        // ivClose.
        missingId:
        {
            id = R.id.bank_card_et;
            BankCardEditText bankCardEt = ViewBindings.findChildViewById(rootView, id);
            if (bankCardEt == null) {
                break missingId;
            }

            // bankInput is a separate view from bankCardEt even though both carry the same bank
            // card comment; both must exist for bind to succeed.
            id = R.id.bankInput;
            ShapeEditText bankInput = ViewBindings.findChildViewById(rootView, id);
            if (bankInput == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            ShapeButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.nameInput;
            ShapeEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a wrong root type,
            // which would throw ClassCastException here.
            return new WithdrawInputDialogBinding((ShapeLinearLayout) rootView, bankCardEt, bankInput,
                    btnSubmit, ivClose, nameInput, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
