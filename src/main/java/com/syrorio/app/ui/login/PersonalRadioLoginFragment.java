/*
 * Fragment that logs a personal user in with a phone number and an SMS code: area-code choice,
 * code request, agreement check and login submission. Two shared parameter objects carry zone,
 * phone and code into the requests, and a 60-second countdown guards the send button. On success,
 * loginSuccess either stores the login at once, opens InitActivity if needed, closes
 * FingerprintLoginActivity and starts MainActivity, or, for certain location and zone pairs, first
 * shows a one-button dialog that does the same. The host activity is not finished on either path,
 * and no result code is set.
 */
package com.syrorio.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.FragmentLoginRadioPersonalBinding;
import com.syrorio.app.ui.init.InitActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.main.LocationHelper;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.widget.MessageDialog;
import com.calritor.data.HybridPage;
import com.calritor.school.SystemManager;
import com.calritor.school.ui.login.LoginRadioGroupActivity;

/**
 * description ： 个人用户短信验证码登录
 */
public class PersonalRadioLoginFragment extends SimpleFragment {

    private FragmentLoginRadioPersonalBinding mBinding;

    /**
     * Held as a field so the dialog's click listener can dismiss it.
     */
    private MessageDialog dialog;

    /**
     * Created in initView, so fetchCode and codeLogin depend on initView having run.
     */
    private DataManager mDataManager;

    /**
     * Code request. Its zone is set to 852 in initView and changed by the zone popup, and
     * checkPhone fills in the phone.
     */
    private final CodeParams codeParams = new CodeParams();

    /**
     * Login request sharing zone and phone with codeParams, plus verify_code written by checkCode
     * on each login click.
     */
    private final CodeLoginParams codeLoginParams = new CodeLoginParams();

    /**
     * Sixty seconds of countdown in one-second ticks.
     */
    private static final long TOTAL_TIME = 60000;
    private static final long ONCE_TIME = 1000;

    private Handler mHandler = ThreadUtils.getMainHandler();

    /**
     * Starts LoginRadioGroupActivity and reuses an existing instance of it in the task instead of
     * adding another.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginRadioGroupActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        mBinding.llAccount.setBackground(new DrawableBuilder()
                .corner(6)
                .line(ColorUtils.getColor(R.color.gray_dd))
                .build());
        mBinding.llCode.setBackground(new DrawableBuilder()
                .corner(6)
                .line(ColorUtils.getColor(R.color.gray_dd))
                .build());
        // Both requests start with the same default zone and are only changed together.
        codeParams.zone = "852";
        codeLoginParams.zone = "852";
        mDataManager = new DataManager();
    }

    @Override
    public void doBusiness() {
        handleClickEvent();
    }

    @Override
    protected View onBindView() {
        mBinding = FragmentLoginRadioPersonalBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    private void handleClickEvent() {
        // Each setClickSpan makes the segment appended just before it open its page in
        // CommonWebViewActivity.
        SpanUtils.with(mBinding.tvAgree)
                .append(getString(R.string.login_agreement))
                .append(getString(R.string.login_service_policy))
                .setClickSpan(ColorUtils.getColor(R.color.main_blue),
                        false,
                        v -> CommonWebViewActivity.start(mContext,
                                getString(R.string.login_service_policy), HybridPage.INSTANCE.agreement()))
                .append("&")
                .append(getString(R.string.login_privacy_policy))
                .setClickSpan(ColorUtils.getColor(R.color.main_blue),
                        false,
                        v -> CommonWebViewActivity.start(mContext,
                                getString(R.string.login_privacy_policy), HybridPage.INSTANCE.privacy()))
                .create();
        mBinding.btnSendCode.setOnClickListener(v -> {
            if (checkPhone()) {
                // Blocks further taps until onFail or the countdown's onFinish re-enables the
                // button.
                mBinding.btnSendCode.setClickable(false);
                fetchCode();
            }
        });
        mBinding.btnLogin.setOnClickListener(v -> {
            // Stops at the first failing check, each showing its own toast. checkPhone also copies
            // the current phone into both requests.
            if (checkPhone() && checkCode() && isChecked()) {
                codeLogin();
            }
        });
        mBinding.tvAreaCode.setOnClickListener(v -> {
            // Uses the host activity to test and hide the keyboard, then waits 100 ms before
            // anchoring the popup to the tapped view.
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        executeShowZonePopup(v);
                    }
                }, 100);
            } else {
                executeShowZonePopup(v);
            }
        });

    }

    /**
     * A new popup per tap. The chosen zone goes into both requests and the label, so zone 852
     * shows "+852".
     */
    private void executeShowZonePopup(View v) {
        ZonePopupWindow zonePopupWindow = new ZonePopupWindow(mContext);
        zonePopupWindow.setOnZoneListener(zone -> {
            codeParams.zone = zone;
            codeLoginParams.zone = zone;
            mBinding.tvAreaCode.setText("+" + zone);
        });
        zonePopupWindow.showPopupWindow(v);
    }

    private boolean isChecked() {
        if (!mBinding.cbAgree.isChecked()) {
            ToastUtils.showShort(R.string.login_check_the);
            return false;
        }
        return true;
    }

    /**
     * Runs only after a successful code request. 30,800 ms left shows 30, and onFinish restores
     * the button's colour, text and clickability.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(TOTAL_TIME, ONCE_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mBinding.btnSendCode.setTextColor(ColorUtils.getColor(R.color.main_blue));
            mBinding.btnSendCode.setClickable(true);
            mBinding.btnSendCode.setText(StringUtils.getString(R.string.login_send_sms_code));
        }
    };

    /**
     * The whole text must match: 61234567 passes, while 0612 and 6123 4567 fail. The phone is
     * stored in both requests only after both checks pass.
     */
    private boolean checkPhone() {
        Editable account = mBinding.etPhone.getText();
        if (account == null || StringUtils.isEmpty(account.toString())) {
            ToastUtils.showShort(R.string.login_input_phone_code);
            return false;
        }
        if (!RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", mBinding.etPhone.getText())) {
            ToastUtils.showShort(R.string.login_input_significant);
            return false;
        }
        codeParams.phone = account.toString();
        codeLoginParams.phone = account.toString();
        return true;
    }

    /**
     * Only emptiness is checked before the code is stored for the login request.
     */
    private boolean checkCode() {
        Editable verifyCode = mBinding.etCode.getText();
        if (verifyCode == null || StringUtils.isEmpty(verifyCode.toString())) {
            ToastUtils.showShort(R.string.login_input_sms_code);
            return false;
        }
        codeLoginParams.verify_code = verifyCode.toString();
        return true;
    }

    private void fetchCode() {
        // Success starts the countdown, greys the button, fills in any non-empty returned code and
        // focuses the code field. Failure passes to RxCallback's default handling and re-enables
        // the button.
        mDataManager.fetchCode(codeParams)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {

                    @Override
                    public void onSuccess(String verifyCode) {
                        countDownTimer.start();
                        mBinding.btnSendCode.setTextColor(ColorUtils.getColor(R.color.shuttle_gray));
                        if (!StringUtils.isEmpty(verifyCode)) {
                            mBinding.etCode.setText(verifyCode);
                        }
                        mBinding.etCode.setFocusable(true);
                        mBinding.etCode.setFocusableInTouchMode(true);
                        // 请求焦点
                        mBinding.etCode.requestFocus();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        mBinding.btnSendCode.setClickable(true);
                    }
                });
    }

    private void codeLogin() {
        // create() builds the body from the stored zone, phone and code; a failure shows its
        // message.
        mDataManager.codeLogin(codeLoginParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LoginEntity>() {

                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        loginSuccess(loginEntity);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private void loginSuccess(LoginEntity entity) {
        if (entity == null) {
            return;
        }
        SystemManager.INSTANCE.toSyncClass();
        // Built whenever the entity is non-null but shown only in the two location and zone
        // branches. Its button stores the login, opens MainActivity, opens InitActivity when
        // grade_infos is empty, and dismisses.
        dialog = MessageDialog.Companion.newInstance()
                .setTitle(R.string.hint)
                .setTouchOutsideClickable(false)
                .setCancelButtonVisibility(false)
                .setOnClickListener(v -> {
                    //验证码登录的，直接跳进主页，保存数据到本地
                    SyncClassLoginManager.INSTANCE.login(entity);
                    MainActivity.start(mContext);
                    if (CollectionUtils.isEmpty(entity.getGrade_infos())) {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when this runs.
                        InitActivity.start(requireActivity());
                    }
                    dialog.dismiss();
                });
        // With no location in the entity, the LocationHelper value is used, turned into a string.
        String location = entity.getLocation();
        if (StringUtils.isEmpty(location)) {
            location = String.valueOf(LocationHelper.Companion.getLocation());
        }
        if (location.equals("1") && entity.getZone().equals("852")) {
            dialog.setMessage(R.string.login_location1,
                    14F, R.color.gray_33);
            // The dialog is shown through the fragment manager that holds this fragment.
            dialog.show(getParentFragmentManager(), "MainActivity");
        } else if (location.equals("2") && entity.getZone().equals("86")) {
            dialog.setMessage(R.string.login_location2,
                    14F, R.color.gray_33);
            dialog.show(getParentFragmentManager(), "MainActivity");
        } else {
            // Other location and zone pairs store the login straight away, open InitActivity when
            // grade_infos is empty, close FingerprintLoginActivity and open MainActivity.
            SyncClassLoginManager.INSTANCE.login(entity);
            if (CollectionUtils.isEmpty(entity.getGrade_infos())) {
                InitActivity.start(requireActivity());
            }
            ActivityUtils.finishActivity(FingerprintLoginActivity.class);
            MainActivity.start(mContext);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its callbacks stop updating the button after the fragment is
        // destroyed.
        super.onDestroy();
        mBinding.tvAgree.setMovementMethod(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
