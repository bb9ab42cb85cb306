/*
 * Screen for logging in with a phone number and an SMS code: the user picks an area code, requests
 * a code, then submits the phone and the code. Two shared parameter objects carry zone, phone and
 * code from the input checks into the fetchCode and codeLogin requests. A 60-second countdown
 * keeps the send button disabled between requests. loginSuccess either stores the login and closes
 * this screen and the fingerprint screen, or, for certain location and zone pairs, first shows a
 * one-button dialog that stores it and opens the main screen. onBindView must create the binding
 * before initView and doBusiness use it.
 */
package com.syrorio.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.LoginActivityMainBinding;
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
 * description ： 短信验证码登录
 */
public class LoginActivity extends SimpleActivity {

    private LoginActivityMainBinding mBinding;

    /**
     * Kept as a field so that the dialog's own click listener can dismiss it.
     */
    private MessageDialog dialog;

    private DataManager mDataManager;

    /**
     * Request used to send the SMS code. Its zone is set to 852 in initView and changed through
     * the zone popup, and checkPhone fills in the phone.
     */
    private final CodeParams codeParams = new CodeParams();

    /**
     * Login request built from the same zone and phone, plus verify_code from checkCode. Each
     * login click rewrites these fields, so a request carries the values most recently entered.
     */
    private final CodeLoginParams codeLoginParams = new CodeLoginParams();

    /**
     * Countdown length and tick interval in milliseconds: a 60-second wait shown in one-second
     * steps before the send button works again.
     */
    private static final long TOTAL_TIME = 60000;
    private static final long ONCE_TIME = 1000;

    /**
     * Main-thread handler, used to delay the zone popup after the keyboard is hidden.
     */
    private Handler mHandler = ThreadUtils.getMainHandler();


    /**
     * Opens LoginRadioGroupActivity, not this class. CLEAR_TOP with SINGLE_TOP reuses an instance
     * of that activity already in the task and closes the activities above it, instead of stacking
     * a new one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginRadioGroupActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        mDataManager = new DataManager();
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
        // Default area code before any popup choice. Both requests carry the same zone, so they
        // are set together here and in executeShowZonePopup.
        codeParams.zone = "852";
        codeLoginParams.zone = "852";
    }

    @Override
    public void doBusiness() {
        handleClickEvent();
    }

    @Override
    protected View onBindView() {
        mBinding = LoginActivityMainBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    private void handleClickEvent() {
        mBinding.ivClose.setOnClickListener(v -> finish());
        // Builds the agreement text with two clickable spans that open the service and privacy
        // pages in CommonWebViewActivity. Each setClickSpan applies to the segment appended just
        // before it.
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
        mBinding.flFingerprintLogin.setOnClickListener(v -> FingerprintLoginActivity.start(mContext));
        mBinding.btnSendCode.setOnClickListener(v -> {
            if (checkPhone()) {
                // Disabled before the request so that repeated taps cannot send several codes.
                // onFail re-enables it, or the countdown's onFinish does after a success.
                mBinding.btnSendCode.setClickable(false);
                fetchCode();
            }
        });
        mBinding.btnLogin.setOnClickListener(v -> {
            // Checks in order: an empty or malformed phone, then an empty code, then an unticked
            // agreement each show a toast and stop. checkPhone also refreshes the phone in both
            // requests.
            if (checkPhone() && checkCode() && isChecked()) {
                codeLogin();
            }
        });
        mBinding.tvAreaCode.setOnClickListener(v -> {
            // If the keyboard is up, it is hidden and the popup waits 100 ms. This gives the
            // keyboard time to close before the popup is anchored to the area-code view.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this);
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
        // Scrolls the form up by half the keyboard height; for example, a 600 px keyboard scrolls
        // it by 300 px. A height of 0 scrolls it back to the top.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> mBinding.container.scrollTo(0, height / 2));
    }

    /**
     * Each tap builds a new popup. A chosen zone updates both requests and the label; for example,
     * zone 86 shows "+86".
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

    /**
     * Agreement gate: returns false and shows a toast when the checkbox is not ticked.
     */
    private boolean isChecked() {
        if (!mBinding.cbAgree.isChecked()) {
            ToastUtils.showShort(R.string.login_check_the);
            return false;
        }
        return true;
    }

    /**
     * Started only after a code has been sent. onTick shows the whole seconds left, so 59,400 ms
     * left displays 59. onFinish restores the colour, text and clickability of the send button.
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
     * Rejects empty input, then requires the whole text to match the pattern: 91234567 passes,
     * while 0912 and 9123-4567 fail. Only when both checks pass is the phone copied into both
     * requests.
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
     * Requires a non-empty code and stores it in the login request. No format or length check is
     * made here.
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

    /**
     * On success this starts the countdown, greys the button, fills in the code field when the
     * response carries a non-empty code, and focuses that field. On failure no countdown has
     * started, so the button is re-enabled here after the error is shown.
     */
    private void fetchCode() {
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
                        ToastUtils.showShort(e.getMessage());
                        mBinding.btnSendCode.setClickable(true);
                    }
                });
    }

    /**
     * codeLoginParams.create() builds the request body. A successful response goes to
     * loginSuccess; a failure only shows its message.
     */
    private void codeLogin() {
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
        // A null entity ends here with no feedback to the user.
        if (entity == null) {
            return;
        }
        SystemManager.INSTANCE.toSyncClass();
        // Built for every non-null entity but shown only in the two location and zone branches
        // below. Its single button stores the login, reports LOGIN_SUCCESS_CODE, opens
        // MainActivity, opens InitActivity when grade_infos is empty, then dismisses.
        dialog = MessageDialog.Companion.newInstance()
                .setTitle(R.string.hint)
                .setTouchOutsideClickable(false)
                .setCancelButtonVisibility(false)
                .setOnClickListener(v -> {
                    //验证码登录的，直接跳进主页，保存数据到本地
                    SyncClassLoginManager.INSTANCE.login(entity);
                    setResult(CommonWebViewActivity.LOGIN_SUCCESS_CODE);
                    MainActivity.start(mContext);
                    if (CollectionUtils.isEmpty(entity.getGrade_infos())) {
                        InitActivity.start(this);
                    }
                    dialog.dismiss();
                });
        String location = entity.getLocation();
        // Uses LocationHelper when the entity has no location, converting that value to a string
        // for the comparisons below.
        if (StringUtils.isEmpty(location)) {
            location = String.valueOf(LocationHelper.Companion.getLocation());
        }
        // Location "1" with zone "852", or "2" with zone "86", shows the dialog with the matching
        // message. Location "1" with zone "86" takes the else branch instead.
        if (location.equals("1") && entity.getZone().equals("852")) {
            dialog.setMessage(R.string.login_location1,
                    14F, R.color.gray_33);
            dialog.show(getSupportFragmentManager(), "MainActivity");
        } else if (location.equals("2") && entity.getZone().equals("86")) {
            dialog.setMessage(R.string.login_location2,
                    14F, R.color.gray_33);
            dialog.show(getSupportFragmentManager(), "MainActivity");
        } else {
            // Any other pair stores the login without a dialog, reports success to the caller, and
            // opens InitActivity when grade_infos is empty. It then closes both this screen and
            // FingerprintLoginActivity.
            SyncClassLoginManager.INSTANCE.login(entity);
            setResult(CommonWebViewActivity.LOGIN_SUCCESS_CODE);
            if (CollectionUtils.isEmpty(entity.getGrade_infos())) {
                InitActivity.start(this);
            }
            finish();
            ActivityUtils.finishActivity(FingerprintLoginActivity.class);
        }
    }

    /**
     * Detaches span click handling and the keyboard listener, and cancels the countdown so its
     * ticks no longer touch the views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.tvAgree.setMovementMethod(null);
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
