/*
 * Binds the chat room layout: a RelativeLayout root holding a send button, an input text box, the
 * BorderLinearLayout around that input, a RecyclerView for messages and a mute text view. inflate
 * creates R.layout.fragment_chatroom and passes the result to bind, which finds each of the five
 * children by ID in a fixed order. The binding is constructed only if all five are present;
 * otherwise the first ID not found is named in a NullPointerException, so callers get either a
 * fully populated binding or an exception.
 */
package com.calritor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrelia.core.widget.border.BorderLinearLayout;
import com.calritor.live.R;

public final class FragmentChatroomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnSend;

    @NonNull
    public final AppCompatEditText etInputBox;

    @NonNull
    public final BorderLinearLayout llInputLayout;

    @NonNull
    public final RecyclerView rvMsg;

    @NonNull
    public final AppCompatTextView tvMute;

    private FragmentChatroomBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSend,
            @NonNull AppCompatEditText etInputBox, @NonNull BorderLinearLayout llInputLayout,
            @NonNull RecyclerView rvMsg, @NonNull AppCompatTextView tvMute) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etInputBox = etInputBox;
        this.llInputLayout = llInputLayout;
        this.rvMsg = rvMsg;
        this.tvMute = tvMute;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when parent is given, so parent only supplies layout params
        // and inflate returns the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_chatroom, parent, false);
        // Requires a non-null parent when true; a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatroomBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run btn_send, et_input_box, ll_input_layout, rv_msg, tv_mute; if both
        // et_input_box and tv_mute are absent, the block exits at et_input_box and only that ID is
        // reported.
        missingId: {
            id = R.id.btn_send;
            AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.et_input_box;
            AppCompatEditText etInputBox = ViewBindings.findChildViewById(rootView, id);
            if (etInputBox == null) {
                break missingId;
            }

            id = R.id.ll_input_layout;
            // The lookup is generic, so assigning its result to BorderLinearLayout casts it; a
            // view with this ID of another type throws ClassCastException here rather than
            // reaching the null check.
            BorderLinearLayout llInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (llInputLayout == null) {
                break missingId;
            }

            id = R.id.rv_msg;
            RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
            if (rvMsg == null) {
                break missingId;
            }

            id = R.id.tv_mute;
            AppCompatTextView tvMute = ViewBindings.findChildViewById(rootView, id);
            if (tvMute == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout; any other root type throws ClassCastException.
            return new FragmentChatroomBinding((RelativeLayout) rootView, btnSend, etInputBox, llInputLayout, rvMsg,
                    tvMute);
        }
        // id still holds the last ID tried, which is the one not found, and getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
