/*
 * Bottom sheet form that creates a new address or edits an existing one, depending on whether it
 * was given an id. The factory methods put the fields in the arguments, and onActivityCreated
 * copies them into the inputs and sets the starting zone. It then wires the zone picker, the back
 * and save buttons, and a keyboard listener. Save runs setParams to validate the inputs and fill
 * mParams, then calls the save or update request. On success it sends UI message 3, which
 * ShopOrderAddressDialog listens for to reload its list, and closes.
 */
package com.syrorio.app.ui.shop.order.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.network.response.HttpResult;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.ShopPopupOrderUpdateBinding;
import com.syrorio.app.ui.course.details.KeyboardUtils;
import com.syrorio.app.ui.login.ZonePopupWindow;
import com.syrorio.app.ui.shop.order.UpdateUserAddressParams;
import com.calritor.data.response.BaseCallback;

import retrofit2.Call;

public class ShopOrderAddressUpdateDialog extends BottomSheetDialogFragment {
    private static final String BUNDLE_ID = "id";
    private static final String BUNDLE_USERNAME = "username";
    private static final String BUNDLE_ZONE = "zone";
    private static final String BUNDLE_PHONE = "phone";
    private static final String BUNDLE_EMAIL = "email";
    private static final String BUNDLE_ADDRESS = "address";

    private ShopPopupOrderUpdateBinding mBinding;
    /**
     * Reused for every save attempt; zone is set in onActivityCreated and by the zone picker, and
     * the other fields by setParams.
     */
    private UpdateUserAddressParams mParams;
    private DataManager mDataManager;

    /**
     * Null or empty in create mode; a non-empty value selects the update request and is copied
     * into mParams.id.
     */
    private String id;

    /**
     * Create mode uses an empty bundle, so onActivityCreated reads null for every field, including
     * a null zone that falls back to 852.
     */
    public static ShopOrderAddressUpdateDialog newInstance() {
        Bundle arg = new Bundle();
        ShopOrderAddressUpdateDialog dialog = new ShopOrderAddressUpdateDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    /**
     * Edit mode stores every field so the form opens filled with the chosen address.
     */
    public static ShopOrderAddressUpdateDialog newUpdateInstance(
            String id
            , String username
            , String zone
            , String phone
            , String email
            , String address) {
        Bundle arg = new Bundle();
        arg.putString(BUNDLE_ID, id);
        arg.putString(BUNDLE_USERNAME, username);
        arg.putString(BUNDLE_ZONE, zone);
        arg.putString(BUNDLE_PHONE, phone);
        arg.putString(BUNDLE_EMAIL, email);
        arg.putString(BUNDLE_ADDRESS, address);

        ShopOrderAddressUpdateDialog dialog = new ShopOrderAddressUpdateDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = ShopPopupOrderUpdateBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mDataManager = new DataManager();
        // mParams must exist before the zone is read from the arguments below, since both branches
        // write mParams.zone.
        mParams = new UpdateUserAddressParams();

        initSpinner();
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString(BUNDLE_ID);
            mBinding.etUsername.setText(arguments.getString(BUNDLE_USERNAME));
            mBinding.etPhone.setText(arguments.getString(BUNDLE_PHONE));
            mBinding.etAddress.setText(arguments.getString(BUNDLE_ADDRESS));
            String zone = arguments.getString(BUNDLE_ZONE);
            // Only the exact value "86" selects +86. Anything else, including null or empty, sets
            // zone 852 and leaves the spinner text as laid out; for example, zone "1" also yields
            // "852".
            if (!StringUtils.isEmpty(zone) && zone.equals("86")) {
                mBinding.spinner.setText("+86");
                mParams.zone = "86";
            } else {
                mParams.zone = "852";
            }
            mBinding.etEmail.setText(arguments.getString(BUNDLE_EMAIL));
        }
        mBinding.ivBack.setOnClickListener(v -> dismiss());
        mBinding.tvSave.setOnClickListener(v -> saveOrUpdateAddress());
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // The bottom padding only grows: with padding 0, an 800 px keyboard sets it to
                // 800, and a later 600 px report leaves it at 800.
                if (mBinding.getRoot().getPaddingBottom() < height) {
                    mBinding.getRoot().setPadding(0, 0, 0, height);
                }
            }
        });

        // Deferred by 150 ms rather than run inside this setup; it then focuses the name field and
        // opens the soft keyboard on it.
        mBinding.etUsername.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.etUsername.requestFocus();
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(mBinding.etUsername);
            }
        }, 150);
    }

    /**
     * Checks name, phone, address, then phone length. It returns false at the first failure with
     * one toast and leaves mParams untouched in that case.
     */
    private boolean setParams() {
        Editable userName = mBinding.etUsername.getText();
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort(StringUtils.getString(R.string.order_post_recipient_name));
            return false;
        }

        Editable phone = mBinding.etPhone.getText();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort(StringUtils.getString(R.string.order_post_recipient_phone));
            return false;
        }

        Editable address = mBinding.etAddress.getText();
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showShort(StringUtils.getString(R.string.order_post_recipient_email));
            return false;
        }
        // The required length follows the selected zone: 86 needs exactly 11 characters and every
        // other zone exactly 8. For example, zone 852 with the 7-character phone 1234567 fails.
        if (mParams.zone.equals("86")) {
            if (StringUtils.length(phone) != 11) {
                ToastUtils.showShort(StringUtils.getString(R.string.order_phone_num_wrong_format));
                return false;
            }
        } else if (StringUtils.length(phone) != 8) {
            ToastUtils.showShort(StringUtils.getString(R.string.order_phone_num_wrong_format));
            return false;
        }

        mParams.username = userName.toString();
        mParams.phone = phone.toString();
        mParams.address = address.toString();
        Editable email = mBinding.etEmail.getText();
        // Email is optional; a null text becomes an empty string.
        mParams.email = email == null ? "" : email.toString();
        // In create mode mParams.id is left as it was, which is null for a fresh sheet.
        if (!StringUtils.isEmpty(id)) {
            mParams.id = id;
        }
        return true;
    }

    private void saveOrUpdateAddress() {
        if (!setParams()) {
            return;
        }
        Call<HttpResult<Void>> call = null;
        // An empty id means create, otherwise update; both pass mParams.create().
        if (StringUtils.isEmpty(id)) {
            call = mDataManager.saveUserAddress(mParams.create());
        } else {
            call = mDataManager.updateUserAddress(mParams.create());
        }
        call.enqueue(new BaseCallback<>(body -> {
            // Message 3 tells the listening address list to fetch again before this sheet closes.
            UiMessageUtils.getInstance().send(3);
            dismiss();
        }, throwable -> {
            // On failure the sheet stays open with its inputs, so the user can retry.
            ToastUtils.showShort(R.string.fail);
        }));
    }

    private void initSpinner() {
        // The picker takes effect only when a zone is chosen. It then updates both mParams.zone,
        // which drives the phone length rule, and the spinner label.
        mBinding.spinner.setOnClickListener(view -> {
            ZonePopupWindow window = new ZonePopupWindow(requireContext());
            window.setOnZoneListener(zone -> {
                mParams.zone = zone;
                mBinding.spinner.setText("+" + zone);
            });
            window.showPopupWindow(view);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the soft input listener registered in onActivityCreated.
        KeyboardUtils.unregisterKeyboard(getActivity());
    }
}
