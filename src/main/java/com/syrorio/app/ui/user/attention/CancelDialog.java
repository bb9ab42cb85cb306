/*
 * Asks the user to confirm an unfollow or an unfavorite and reports the confirmation through a
 * SuccessCallback. newInstance stores the row position and dialog type in the arguments, and
 * onParseIntent reads them back into fields. Confirm passes the stored position to the callback
 * and then dismisses; cancel only dismisses. The callback must be set before confirm is tapped,
 * otherwise nothing is reported. The type picks the title, and FOLLOW also adds an icon above it.
 */
package com.syrorio.app.ui.user.attention;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.blankj.utilcode.util.ResourceUtils;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.DialogCancelAttentionBinding;
import com.calritor.data.callback.SuccessCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CancelDialog extends BaseDialog {

    private static final String POSITION = "position";
    private static final String TYPE = "type";
    private int type;
    private DialogCancelAttentionBinding mBinding;

    /**
     * Stays -1 until onParseIntent reads the position from the arguments.
     */
    private int cancelPosition = -1;
    private SuccessCallback<Integer> successCallback;

    /**
     * The position and type go into the arguments instead of the constructor, so they are read
     * back through onParseIntent.
     */
    public static CancelDialog newInstance(int position, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putInt(TYPE, type);
        CancelDialog dialog = new CancelDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void doBusiness() {
        mBinding = DialogCancelAttentionBinding.bind(mView);
        mBinding.cl.setBackground(new DrawableBuilder()
                .fill(Color.WHITE)
                .corner(10)
                .build());
        mBinding.btnCancel.setOnClickListener(view -> dismiss());

        // The callback is optional; the dialog closes whether or not one is set.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (successCallback != null) {
                successCallback.onSuccess(cancelPosition);
            }
            dismiss();
        });

        // Any type other than FOLLOW gets the unfavorite title.
        mBinding.tvTitle.setText(type == Type.FOLLOW ? R.string.cancel_attention : R.string.user_un_favorite);

        if (type == Type.FOLLOW) {
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_unsubscribe_teacher_hint);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is given its
            // own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mBinding.tvTitle.setCompoundDrawables(null, drawable, null, null);
        }
    }


    @Override
    protected void onParseIntent(Bundle bundle) {
        super.onParseIntent(bundle);
        cancelPosition = bundle.getInt(POSITION);
        type = bundle.getInt(TYPE);
    }

    public void setSuccessCallback(SuccessCallback<Integer> successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    public int onBindLayout() {
        return R.layout.dialog_cancel_attention;
    }

    /**
     * Source-only int constants for the type argument; FOLLOW is 0 and FAVORITE is 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * 关注教师
         */
        int FOLLOW = 0;
        /**
         * 收藏
         */
        int FAVORITE = 1;
    }
}
