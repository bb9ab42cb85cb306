/*
 * Lets the user change either their own phone number or a parent contact phone, depending on the
 * type passed to newInstance. On start it may show a verification dialog; then the user picks a
 * zone, enters a phone, asks for an SMS code and confirms. The spinner, checkPhone and checkCode
 * all write into two shared parameter objects: codeParams for the code request and updateParams
 * for the final update. Each request therefore sends only what those steps have already copied in.
 */
package com.syrorio.app.ui.user.info;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserFragmentUpdatePhoneBinding;
import com.syrorio.app.ui.login.CodeParams;

import java.util.ArrayList;
import java.util.List;

public class UpdatePhoneFragment extends SimpleFragment {
    private static final String UPDATE_TYPE = "updateType";
    private static final String UPDATE_PHONE = "updatePhone";
    private static final String UPDATE_ZONE = "updateZone";
    /**
     * The countdown lasts 60 seconds and ticks once per second, and the send button stays
     * unclickable while it runs.
     */
    private static final long TOTAL_TIME = 60000;
    private static final long ONCE_TIME = 1000;
    private UserFragmentUpdatePhoneBinding mBinding;
    /**
     * Shared request state that initSpinner and checkPhone fill before fetchCode sends it.
     */
    private final CodeParams codeParams = new CodeParams();
    /**
     * Filled field by field by the spinner, checkPhone and checkCode; isParent decides whether the
     * user fields or the contact fields are set.
     */
    private final UpdatePhoneOrEmailParams updateParams = new UpdatePhoneOrEmailParams();
    /**
     * True when the argument type is UpdateType.PARENT; it switches the title, which dialog is
     * shown and which update fields get written.
     */
    private boolean isParent = false;
    private DataManager mDataManager;
    private String zone;
    private String phone;
    /**
     * Starts only after a code is sent successfully; the send button becomes clickable again in
     * onFinish or in the failure path of fetchCode.
     */
    private final CountDownTimer timer = new CountDownTimer(TOTAL_TIME, ONCE_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncating, so 59400 ms displays 59.
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mBinding.btnSendCode.setClickable(true);
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.login_send_sms_code));
        }
    };

    /**
     * Packs the type, current phone and zone into the arguments so that initView can read them
     * back.
     */
    public static UpdatePhoneFragment newInstance(@UpdateType int updateType, String phone, String zone) {
        Bundle bundle = new Bundle();
        bundle.putInt(UPDATE_TYPE, updateType);
        bundle.putString(UPDATE_PHONE, phone);
        bundle.putString(UPDATE_ZONE, zone);
        UpdatePhoneFragment fragment = new UpdatePhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initToolbar() {
        mBinding.toolbar.setBackButton(R.drawable.btn_left_arrows_black, view1 -> pop());
        mBinding.toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
        mBinding.toolbar.setTitleTextColor(ColorUtils.getColor(R.color.black_1e));
        mBinding.toolbar.setTitle(isParent ? R.string.user_info_parent_phone : R.string.user_info_phone);
    }

    @Override
    protected View onBindView() {
        mBinding = UserFragmentUpdatePhoneBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, isParent stays false and phone and zone stay null, so the user
            // path is taken.
            isParent = bundle.getInt(UPDATE_TYPE) == UpdateType.PARENT;
            zone = bundle.getString(UPDATE_ZONE);
            phone = bundle.getString(UPDATE_PHONE);
        }
        mDataManager = new DataManager();
        initToolbar();
        // The user path always shows the dialog with type 0; the parent path shows it with type 2
        // only when an existing phone was passed, and otherwise shows no dialog.
        if (!isParent) {
            showCheckPhoneDialog(0);
        } else if (!StringUtils.isEmpty(phone)) {
            showCheckPhoneDialog(2);
        }
    }

    private void showCheckPhoneDialog(int type) {
        VerifyPhoneDialog verifyPhoneDialog = VerifyPhoneDialog.newInstance(zone, phone, type);
        // When the fragment has no manager, the dialog is skipped without any message.
        if (getFragmentManager() != null) {
            verifyPhoneDialog.show(getFragmentManager(), "UpdatePhoneFragment");
        }
    }

    @Override
    protected void doBusiness() {
        initSpinner();
        // Disabling the button before the request blocks repeat taps; a failed request or the
        // timer's onFinish re-enables it.
        mBinding.btnSendCode.setOnClickListener(view -> {
            if (checkPhone()) {
                mBinding.btnSendCode.setClickable(false);
                fetchCode();
            }
        });
        mBinding.tvConfirm.setOnClickListener(view -> updatePhone());
    }

    private void pop() {
        // Falls back to removing this fragment directly when no manager is available.
        FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager != null) {
            AndroidXFragmentUtils.pop(fragmentManager);
        } else {
            AndroidXFragmentUtils.remove(this);
        }
    }

    private void initSpinner() {
        List<String> zoneList = new ArrayList<>();
        zoneList.add("+852");
        zoneList.add("+86");

        // Seeds 852 as the default to match the first spinner entry, so requests carry a zone even
        // before any selection callback.
        if (isParent) {
            updateParams.contact_zone = "852";
        } else {
            updateParams.zone = "852";
        }
        codeParams.zone = "852";
        ArrayAdapter<String> version = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, zoneList);
        version.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spinner.setAdapter(version);
        mBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position 1 (+86) to 86 and every other position to 852, without the plus
                // sign; the list order and this mapping must agree.
                String zone = "852";
                if (position == 1) {
                    zone = "86";
                }
                if (isParent) {
                    updateParams.contact_zone = zone;
                } else {
                    updateParams.zone = zone;
                }
                codeParams.zone = zone;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void updatePhone() {
        // The code is checked before the phone, so an empty code field gets its toast first.
        // checkPhone re-reads the field, so a phone edited after the code was sent is the one
        // submitted.
        if (!checkCode()) {
            return;
        }
        if (!checkPhone()) {
            return;
        }
        // status is 2 on the parent path and 1 on the user path.
        if (isParent) {
            updateParams.status = 2;
        } else {
            updateParams.status = 1;
        }
        mDataManager.updatePhoneOrEmail(updateParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtils.showShort(R.string.success);
                        KeyboardUtils.hideSoftInput(mActivity);
                        // Notify listeners that the user info has changed
                        UiMessageUtils.getInstance().send(9);
                        // Closes the screen only after the toast, keyboard hiding and broadcast
                        // have run.
                        pop();
                    }
                });
    }

    private void fetchCode() {
        mDataManager.fetchCode(codeParams)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {

                    @Override
                    public void onSuccess(String data) {
                        // The returned string is placed straight into the code field.
                        timer.start();
                        mBinding.etCode.setText(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        // The button is re-enabled at once, since no countdown was started.
                        mBinding.btnSendCode.setClickable(true);
                    }
                });
    }

    private boolean checkPhone() {
        Editable phoneEditable = mBinding.etPhone.getText();
        // A null or empty field shows a toast and leaves both parameter objects unchanged.
        if (phoneEditable == null || StringUtils.isEmpty(phoneEditable.toString())) {
            ToastUtils.showShort(R.string.login_input_phone_code);
            return false;
        }
        // The phone always goes into codeParams, and into either contact_phone or phone depending
        // on isParent.
        codeParams.phone = phoneEditable.toString();
        if (isParent) {
            updateParams.contact_phone = phoneEditable.toString();
        } else {
            updateParams.phone = phoneEditable.toString();
        }
        return true;
    }

    private boolean checkCode() {
        Editable editable = mBinding.etCode.getText();
        if (editable == null || StringUtils.isEmpty(editable.toString())) {
            ToastUtils.showShort(R.string.login_input_sms_code);
            return false;
        }
        // Only a non-empty code is stored for the update.
        updateParams.verification_code = editable.toString();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick and onFinish from touching mBinding after the view is gone.
        timer.cancel();
    }
}
