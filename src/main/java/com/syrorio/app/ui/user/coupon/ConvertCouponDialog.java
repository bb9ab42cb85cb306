/*
 * Bottom-sheet dialog that reads a code typed by the user and hands it to an InputCodeListener.
 * The back icon dismisses without calling the listener. Tapping add with empty text shows a toast
 * and keeps the sheet open. Any other text goes to the listener before the dialog dismisses. If no
 * listener was set, the sheet still closes and the code is dropped.
 */
package com.syrorio.app.ui.user.coupon;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrorio.app.R;
import com.syrorio.app.databinding.UserPopupConvertCouponBinding;

public class ConvertCouponDialog extends BottomSheetDialogFragment {

    private UserPopupConvertCouponBinding mBinding;

    private InputCodeListener inputCodeListener;

    public static ConvertCouponDialog newInstance() {
        Bundle args = new Bundle();
        ConvertCouponDialog fragment = new ConvertCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog window is created, for the
        // bottom-sheet theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = UserPopupConvertCouponBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has assigned mBinding.
        mBinding.ivBack.setOnClickListener(v -> {
            dismiss();
        });
        mBinding.tvAddCoupon.setOnClickListener(v -> {
            Editable editable = mBinding.etCardNum.getText();
            // Only null or zero-length text is rejected. The text is not trimmed, so spaces alone
            // are passed on as a code.
            if (editable == null || StringUtils.isEmpty(editable.toString())) {
                ToastUtils.showShort(R.string.user_enter_card);
            } else {
                if (inputCodeListener != null) {
                    inputCodeListener.onResult(editable.toString());
                }
                dismiss();
            }
        });
    }

    /**
     * Set before showing, or a typed code is dropped on dismiss.
     */
    public void setInputCodeListener(InputCodeListener inputCodeListener) {
        this.inputCodeListener = inputCodeListener;
    }

    public interface InputCodeListener {
        void onResult(String couponCode);
    }
}
