/*
 * Binds the user_fragment_update_email layout, a LinearLayout root with five required children, to
 * typed fields. inflate loads the layout and passes it to bind, which finds each child by id and
 * throws a NullPointerException naming the first one missing, so a returned binding never holds a
 * null view.
 */
package com.syrorio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderEditText;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;

public final class UserFragmentUpdateEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSendCode;

    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final BorderEditText etEmail;

    @NonNull
    public final BaseToolbar toolbar;

    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * Private, so only bind creates instances; the argument order must match the call in bind,
     * since the fields are assigned by position.
     */
    private UserFragmentUpdateEmailBinding(@NonNull LinearLayout rootView,
                                           @NonNull AppCompatButton btnSendCode,
                                           @NonNull AppCompatEditText etCode,
                                           @NonNull BorderEditText etEmail,
                                           @NonNull BaseToolbar toolbar,
                                           @NonNull AppCompatTextView tvConfirm) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserFragmentUpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. When attachToParent is true it must
     * be non-null, because addView below is called on it directly.
     */
    @NonNull
    public static UserFragmentUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.user_fragment_update_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up btn_send_code, et_code, et_email, toolbar and tv_confirm in that order and stops at
     * the first one not found, so a later missing id goes unreported while an earlier one is
     * missing. A view of the wrong class under any id fails with ClassCastException.
     */
    @NonNull
    public static UserFragmentUpdateEmailBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept in `id`.
        int id;
        missingId:
        {
            id = R.id.btn_send_code;
            AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.et_code;
            AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_email;
            BorderEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            BaseToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new UserFragmentUpdateEmailBinding((LinearLayout) rootView, btnSendCode, etCode,
                                                      etEmail, toolbar, tvConfirm);
        }
        // id still holds the failed lookup; for example, a missing et_code gives a message ending
        // with a resource name of the form package:id/et_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
