/*
 * Shows the user's home screen: profile, learning stats, coin and coupon counts, and entry points
 * to user pages, switching its layout between logged-in and logged-out states. fetchData runs on
 * lazy init and again each time the fragment becomes visible, firing three independent requests
 * whose callbacks fill separate parts of the binding. Most click handlers pass through a login
 * check before opening a page, many via UserContainerActivity with a page id. The scan button's
 * result is routed by its content to product details, a gold-coin card lookup, a coupon page or a
 * voucher claim, the last two ending in an ExchangeDialog.
 */
package com.syrorio.app.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.LazyInitFragment;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.exception.ApiException;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.UserFragnemtHomeBinding;
import com.syrorio.app.ui.login.BindingPhoneActivity;
import com.syrorio.app.ui.login.FingerprintLoginActivity;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.other.GetCouponPageActivity;
import com.syrorio.app.ui.other.SimpleCaptureActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;
import com.syrorio.app.ui.user.attention.AttentionActivity;
import com.syrorio.app.ui.user.coupon.CouponDetailsEntity;
import com.syrorio.app.ui.user.coupon.CouponFragment;
import com.syrorio.app.ui.user.coupon.GetCouponParams;
import com.syrorio.app.ui.user.pay.GoldCoinCardEntity;
import com.syrorio.app.ui.user.pay.GoldCoinExchangeActivity;
import com.syrorio.app.ui.user.pay.PayActivity;
import com.syrorio.app.ui.user.record.TradingRecordActivity;
import com.syrorio.app.ui.user.setting.UserSettingActivity;
import com.syrorio.app.ui.user.voucher.ExchangeDialog;
import com.syrorio.app.ui.user.voucher.ProductConvertActivity;
import com.calritor.data.HybridPage;
import com.calritor.data.response.BaseCallback;

public class UserHomeFragment extends LazyInitFragment {

    /**
     * Created in initView and used by every fetch method.
     */
    private DataManager mDataManager;
    /**
     * Set in onBindView; every view update goes through it.
     */
    private UserFragnemtHomeBinding mBinding;
    /**
     * Request code for the scanner activity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    public static UserHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        UserHomeFragment fragment = new UserHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        handleEvent();
    }

    @Override
    protected View onBindView() {
        mBinding = UserFragnemtHomeBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void onLazyInitView() {
        fetchData();
    }

    @Override
    protected void onSupportVisible() {
        super.onSupportVisible();
        // Runs again whenever the fragment becomes visible, so login changes and counts updated on
        // other pages show up on return.
        fetchData();
    }

    private void fetchData() {
        // Logged in: show the member views on a grey header and request all three data sets.
        // Logged out: hide them, restore the logo and blank the counts with no network call.
        if (SyncClassLoginManager.INSTANCE.isLogin()) {
            setViewStatus(View.VISIBLE, ColorUtils.getColor(R.color.gray_f2f4f8));
            fetchUserInfo();
            fetchUserLearnInfo();
            fetchUserOtherInfo();
        } else {
            mBinding.ivUserHead.setImageResource(R.drawable.ic_app_header_logo);
            setViewStatus(View.GONE, -1);
            // These zeros only feed the attention text; the other three fields come out empty
            // because setUserOtherInfo checks login itself.
            setUserOtherInfo(0, 0, 0, 0);
        }
    }

    private void handleEvent() {
        // Login is checked first, then camera permission, and only then is the scanner opened for
        // a result.
        mBinding.tvUserScanCode.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, () ->
                PermissionHelper.requestCamera(() -> startActivityForResult(new Intent(mContext, SimpleCaptureActivity.class), REQUEST_CODE_SCAN))));

        // Page ids passed here must match the cases in UserContainerActivity.doBusiness: 1 info, 2
        // collection, 3 study report, 5 coupons.
        mBinding.ivUserHead.setOnClickListener(v -> startUserContainerPage(1));
        mBinding.tvUserName.setOnClickListener(v -> startUserContainerPage(1));
        mBinding.tvUserSet.setOnClickListener(v -> UserSettingActivity.start(mContext));
        mBinding.tvUserCollection.setOnClickListener(v -> startUserContainerPage(2));
        mBinding.tvUserAttention.setOnClickListener(v -> AttentionActivity.start(mContext));
        mBinding.couponLayout.setOnClickListener(v -> startUserContainerPage(5));
        // Coupon and voucher rows open the same page id.
        mBinding.voucherLayout.setOnClickListener(v -> startUserContainerPage(5));
        mBinding.tvUserOrder.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, () -> TradingRecordActivity.start(mContext)));
        mBinding.goldLayout.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, () -> PayActivity.start(mContext)));
        mBinding.btnLogin.setOnClickListener(v -> {
            // The fingerprint login screen is used only when BiometricHelper reports its state as
            // true.
            if (BiometricHelper.INSTANCE.getState()) {
                FingerprintLoginActivity.start(mContext);
            } else {
                LoginActivity.start(mContext);
            }
        });
        mBinding.tvLengthOfStudy.setOnClickListener(v -> startUserContainerPage(3));
    }

    /**
     * Opens the page only through LoginContextImpl.verifyStatus, which decides whether the
     * callback runs.
     */
    private void startUserContainerPage(int fragmentId) {
        //跳转用户的个人中心
        LoginContextImpl.getInstance().verifyStatus(mContext,
                () -> UserContainerActivity.start(mContext, fragmentId));
    }


    private void fetchUserInfo() {
        // Uses a plain callback rather than the Rx transformer of the other two fetches; the
        // result goes straight to setUserInfo.
        mDataManager.fetchUserData()
                .enqueue(new BaseCallback<>(this::setUserInfo));
    }

    private void fetchUserOtherInfo() {
        mDataManager.fetchUserOtherInfo().compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<UserOtherInfoEntity>() {
                    @Override
                    public void onSuccess(UserOtherInfoEntity data) {
                        // The coin count is a double cut to int, so 12.9 coins shows as 12.
                        setUserOtherInfo((int) data.getUser_coin_num(), data.getCoupon_num(),
                                data.getCoupon_code_num(), data.getAttention_teacher_num());
                    }
                });
    }

    private void fetchUserLearnInfo() {
        mDataManager.fetchUserLearnInfo().compose(new NetworkTransformer<>(this, false))
                .subscribe(new RxCallback<UserLearnInfoEntity>() {
                    @Override
                    public void onSuccess(UserLearnInfoEntity data) {
                        setUserLearnInfo(data);
                    }
                });
    }

    private void setUserInfo(UserInfoEntity entity) {
        mBinding.tvUserName.setText(entity.getNick_name());
        // The avatar is loaded and its URL stored in SPUtils under headUrl only when non-empty;
        // otherwise the current image stays.
        if (!StringUtils.isEmpty(entity.getHead_url())) {
            ImageLoader.getInstance().load(entity.getHead_url())
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_default_head)
                    .skipNetCache(true)
                    .into(mBinding.ivUserHead);
            SPUtils.getInstance().put("headUrl", entity.getHead_url());
        }
        // An empty phone number sends the user to the phone-binding screen each time user info
        // loads.
        if (StringUtils.isEmpty(entity.getPhone())) {
            // 跳转绑定手机页
            BindingPhoneActivity.start(mContext, null);
        }
    }

    private void setUserOtherInfo(int coinNum, int couponNum, int couponCodeNum, int attention) {
        // Login is read again here because the logged-out path also calls this method with zeros.
        boolean isLogin = SyncClassLoginManager.INSTANCE.isLogin();
        mBinding.tvGold.setText(isLogin ? getString(R.string.user_unit_1, coinNum) : "");
        // Voucher and coupon rows both show the sum of coupon codes and coupons, e.g. 3 coupons
        // and 2 codes give 5 on each.
        mBinding.tvVoucher.setText(isLogin ? getString(R.string.user_unit_2, couponCodeNum + couponNum) : "");
        mBinding.tvCoupon.setText(isLogin ? getString(R.string.user_unit_2, couponCodeNum + couponNum) : "");
        // The attention count is set even when logged out, which is why fetchData passes 0.
        mBinding.tvUserAttention.setText(getString(R.string.user_attention_num, attention));
    }

    private void setUserLearnInfo(UserLearnInfoEntity entity) {
        //答题分数
        setViewTypesetting(mBinding.tvScore, StringUtils.getString(R.string.user_answer_score_text),
                getString(R.string.user_answer_score, entity.getTotal_answer_score(), entity.getQuestion_correct_rate()), false);
        setViewTypesetting(mBinding.tvTotalScore, StringUtils.getString(R.string.user_total_score),
                entity.getGrade(), false);
        //学习时长
        setViewTypesetting(mBinding.tvLengthOfStudy, getString(R.string.user_length_of_study),
                stringForTimeHMS(entity.getLearn_time(), getString(R.string.user_learn_total_time)), true);
        mBinding.tvLevel.setText(getString(R.string.user_level, entity.getLevel()));
        // The correct-rate string must parse as a whole number; Integer.parseInt throws on null or
        // on text such as 85.5.
        mBinding.pbProgress.setProgress(Integer.parseInt(entity.getQuestion_correct_rate()));
        mBinding.tvCurrentExperience.setText(String.valueOf(entity.getCurrent_experience()));
        mBinding.tvTotalExperience.setText(String.valueOf(entity.getUpgrade_experience()));
        mBinding.tvRank.setText(getString(R.string.user_rank, entity.getRank()));
    }

    /**
     * Splits a second count into whole hours and remaining minutes, dropping seconds: 5000 gives
     * hours 5000/3600 = 1 and minutes 5000/60 = 83, 83 % 60 = 23. The format string must take two
     * numbers, hours first.
     */
    public String stringForTimeHMS(long totalSeconds, String format) {
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return String.format(format, hours, minutes);
    }

    /**
     * Builds a two-line label in the given TextView: a grey 12sp caption, an optional grey arrow
     * after a 5px gap, a line break, then the value in black at 14sp. create() applies it to the
     * view.
     */
    private void setViewTypesetting(TextView textView, String tip1, String hint, boolean icon) {
        SpanUtils spanUtils = SpanUtils.with(textView)
                .append(tip1).setFontSize(12, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_99));
        if (icon) {
            spanUtils.appendSpace(5)
                    .appendImage(R.drawable.ic_right_arrows_gray, 2);
        }
        spanUtils.appendLine()
                .append(hint).setFontSize(14, true).setForegroundColor(ContextCompat.getColor(mContext, R.color.black_1e))
                .create();
    }

    private void setViewStatus(int visibility, int color) {
        // The login button is shown exactly when the member views are hidden.
        mBinding.btnLogin.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
        mBinding.tvUserName.setVisibility(visibility);
        mBinding.tvUserAttention.setVisibility(visibility);
        mBinding.tvRank.setVisibility(visibility);
        mBinding.line.setVisibility(visibility);
        mBinding.tvTotalExperience.setVisibility(visibility);
        mBinding.pbProgress.setVisibility(visibility);
        mBinding.tvLevel.setVisibility(visibility);
        mBinding.tvCurrentExperience.setVisibility(visibility);
        mBinding.dataLayout.setVisibility(visibility);
        mBinding.view.setBackgroundColor(color);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled, and only for the scan request.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_SCAN) {
                String content = data.getStringExtra("SCAN_RESULT");
                if (!StringUtils.isEmpty(content)) {
                    // Checks run in this order, so a result containing sku_code is treated as a
                    // product even if it also has a recharge or coupon path.
                    if (content.contains("sku_code")) {
                        int skuIndex = content.indexOf("sku_code=");
                        // Takes the text after sku_code= up to the next &, e.g.
                        // ...?sku_code=AB12&from=q yields AB12; with no = after sku_code the code
                        // is empty and nothing opens.
                        String code = skuIndex < 0 ? "" : content.substring(skuIndex + "sku_code=".length()).split("&")[0];
                        if (!StringUtils.isEmpty(code)) {
                            ShopProductDetailsActivity.start(mContext, code);
                        }
                    } else if (content.contains("/m/recharge")) {
                        int cardIndex = content.indexOf("card=");
                        // Everything after card= is taken, including any later parameters, since
                        // this branch does not split on &.
                        String card = cardIndex < 0 ? "" : content.substring(cardIndex + "card=".length());
                        if (!StringUtils.isEmpty(card)) {
                            getCardDetails(card);
                        }
                    } else if (content.contains("/m/coupon/receive")) {
                        LogUtils.e(content);
                        // The first character of the content is dropped before it is passed to
                        // HybridPage.
                        GetCouponPageActivity.start(mContext, HybridPage.INSTANCE.getPage(content.substring(1)));
                    } else if (content.startsWith("{") || content.startsWith("[")) {
                        CouponFragment.VoucherCodeModel voucherCodeModel = null;
                        try {
                            voucherCodeModel = GsonUtils.fromJson(content, CouponFragment.VoucherCodeModel.class);
                        } catch (RuntimeException e) {
                            LogUtils.e(e);
                        }
                        if (voucherCodeModel != null) {
                            obtainVoucher(voucherCodeModel.getCode());
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up a scanned gold-coin card: success opens the exchange screen with it, and an API
     * error shows a dialog that cannot be dismissed, with the matching message.
     */
    private void getCardDetails(String cardId) {
        mDataManager.fetchGoldCoinCardDetails(cardId).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<GoldCoinCardEntity>() {
                    @Override
                    public void onSuccess(GoldCoinCardEntity data) {
                        GoldCoinExchangeActivity.start(mContext, data);
                    }

                    @Override
                    public void onApiException(ApiException error) {
                        int status = error.getStatus();
                        showExchangeSuccessDialog(getErrorMsg(status));
                    }
                });
    }

    private void showExchangeSuccessDialog(String error) {
        // Style 3 with no listener, so the dialog only carries the message.
        ExchangeDialog dialog = ExchangeDialog.Companion.newInstance(3, error);
        dialog.setCancelable(false);
        // getDialog is null until the DialogFragment builds its dialog, so these settings apply
        // only when one already exists; setCancelable above covers the other case.
        Dialog dialogInstance = dialog.getDialog();
        if (dialogInstance != null) {
            dialogInstance.setCancelable(false);
            dialogInstance.setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so the dialog cannot be dismissed that
            // way.
            dialogInstance.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        dialog.show(getChildFragmentManager(), "GoldCoinExchangeActivity");
    }

    /**
     * Maps three card statuses to messages: 92302 used, 92304 not active, 92306 expired. Any other
     * status yields an empty string, so the dialog gets an empty message.
     */
    private String getErrorMsg(int status) {
        if (status == 92302) {
            return getString(R.string.user_card_used);
        } else if (status == 92304) {
            return getString(R.string.user_card_not_active);
        } else if (status == 92306) {
            return getString(R.string.user_card_expired);
        }
        return "";
    }

    /**
     * Claims a voucher by code. The success data is passed on as the coupon id for a style 4
     * dialog; a failure shows style 3 with the error message.
     */
    private void obtainVoucher(String code) {
        GetCouponParams params = new GetCouponParams();
        params.code = code;
        mDataManager.getCoupon(params.create()).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        showExchangeSuccessDialog(data, 4, getString(R.string.get_success));
                    }

                    @Override
                    public void onFail(Throwable e) {
                        super.onFail(e);
                        showExchangeSuccessDialog("", 3, e.getMessage());
                    }
                });
    }

    /**
     * Same dialog that cannot be dismissed as the single-argument overload, but with a chosen
     * style and a listener that acts only for style 4.
     */
    private void showExchangeSuccessDialog(String couponId, int btnStyle, String text) {
        ExchangeDialog dialog = ExchangeDialog.Companion.newInstance(btnStyle, text);
        dialog.setCancelable(false);
        Dialog dialogInstance = dialog.getDialog();
        if (dialogInstance != null) {
            dialogInstance.setCancelable(false);
            dialogInstance.setCanceledOnTouchOutside(false);
            dialogInstance.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        dialog.setListener(() -> {
            // When the listener fires on a style 4 dialog, the claimed coupon's details are
            // fetched and used to route to where it can be spent.
            if (btnStyle == 4) {
                mDataManager.fetchCouponDetailsData(couponId, true).compose(new NetworkTransformer<>(UserHomeFragment.this))
                        .subscribe(new RxCallback<CouponDetailsEntity>() {
                            @Override
                            public void onSuccess(CouponDetailsEntity data) {
                                startAffiliation(data.getUse_type(), data.getTarget_type(), data.getSection(), couponId, data.getCode());
                            }
                        });
            }
            return null;
        });
        dialog.show(getChildFragmentManager(), "UserHomeFragment");
    }

    /**
     * Routes by target type: 1 sends UI message 7 carrying the shop item id, 2 opens product
     * search for the section, 3 opens product conversion; other values do nothing.
     */
    private void startAffiliation(int couponUseType, int targetType, int section, String couponId, String code) {
        if (targetType == 1) {
            UiMessageUtils.getInstance().send(7, R.id.item_shop);
        } else if (targetType == 2) {
            ShopProductSearchActivity.start(mContext, section, false);
        } else if (targetType == 3) {
            // Use type 3 passes 1 as the second argument and any other type passes 0; use type 4
            // sets the final flag to true.
            ProductConvertActivity.start(mContext, couponUseType == 3 ? 1 : 0, couponId, code, couponUseType == 4);
        }
    }
}
