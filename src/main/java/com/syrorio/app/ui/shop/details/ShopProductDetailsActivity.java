/*
 * Shows one shop product, identified by a sku code, and runs its collect, share, coupon, exchange
 * and buy actions. Each page section is handled by a delegation object bound to part of the layout
 * and registered as a lifecycle observer. The presenter loads data and answers through the View
 * callbacks. The buy path runs from the buy button through a login check to fetchGoodVerify, then
 * onShowBuyHintDialog, onLiveStartHintDialog, and finally freeBuy or createOrder, whose results
 * arrive in onFreeBuySuccess or onCreateOrderCallback. mEntity and the target fields are filled by
 * callbacks, and the click handlers read them later.
 */
package com.syrorio.app.ui.shop.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.dw.sdk.share.ShareClient;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.util.StatusBarUtils;
import com.syrorio.app.R;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.databinding.ShopActivityDetailsBinding;
import com.syrorio.app.ui.course.home.purchased.CourseTypeEnum;
import com.syrorio.app.ui.course.home.purchased.UserCoursePurchasedActivity;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.shop.details.delegation.CourseArrangeDelegation;
import com.syrorio.app.ui.shop.details.delegation.DiscountDelegation;
import com.syrorio.app.ui.shop.details.delegation.LecturerDelegation;
import com.syrorio.app.ui.shop.details.delegation.ProductInfoDelegation;
import com.syrorio.app.ui.shop.details.delegation.RecommendDelegation;
import com.syrorio.app.ui.shop.details.delegation.ReviewsDelegation;
import com.syrorio.app.ui.shop.details.delegation.TopNavigationDelegation;
import com.syrorio.app.ui.shop.details.delegation.WebViewDelegation;
import com.syrorio.app.ui.shop.details.dialog.LiveStartHintDialog;
import com.syrorio.app.ui.shop.details.dialog.ProductExchangeDialog;
import com.syrorio.app.ui.shop.details.dialog.ProductExplainDialog;
import com.syrorio.app.ui.shop.details.dialog.ShopBuyHintDialog;
import com.syrorio.app.ui.shop.details.dialog.ShopReceiveCouponPopup;
import com.syrorio.app.ui.shop.details.entity.LecturerEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsInfoEntity;
import com.syrorio.app.ui.shop.details.entity.ReviewsListEntity;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.details.popup.ServiceContactPopup;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.order.ShopOrderActivity;
import com.syrorio.app.ui.shop.order.ShopSuccessActivity;
import com.syrorio.app.ui.user.attention.CancelDialog;
import com.calritor.data.HybridPage;

import java.util.List;
import java.util.Locale;

/**
 * 商店的商品详情
 */
public class ShopProductDetailsActivity extends SimpleActivity implements ShopProductDetailsContract.View, TopNavigationDelegation.OnScrollChangeListener {

    /**
     * Used both as the intent extra key and as the deep-link query parameter name read in
     * onViewCreated.
     */
    public static final String SKU_CODE = "sku_code";
    public static final String PRODUCT_TYPE = "product_type";

    /**
     * Opens the page in the default style. A null or empty skuCode makes doBusiness return early,
     * so the page stays empty.
     */
    public static void start(Context context, String skuCode) {
        Intent intent = new Intent(context, ShopProductDetailsActivity.class);
        intent.putExtra(SKU_CODE, skuCode);
        intent.putExtra(PRODUCT_TYPE, ProductDetailsType.DEFAULT);
        context.startActivity(intent);
    }

    /**
     * Same as start but stores DISCOUNT in PRODUCT_TYPE. This class never reads PRODUCT_TYPE back;
     * the discount section is chosen from the entity's activity times in onGoodsDetailCallback.
     */
    public static void startDiscount(Context context, String skuCode) {
        Intent intent = new Intent(context, ShopProductDetailsActivity.class);
        intent.putExtra(SKU_CODE, skuCode);
        intent.putExtra(PRODUCT_TYPE, ProductDetailsType.DISCOUNT);
        context.startActivity(intent);
    }

    /**
     * Created, attached and registered as a lifecycle observer in onViewCreated, before doBusiness
     * uses it.
     */
    private ShopProductDetailsPresenter mShopProductDetailsPresenter;
    private ShopActivityDetailsBinding mBinding;
    //sku商品ID
    private String skuCode;
    //商品信息
    private ProductInfoDelegation mProductInfoDelegation;
    //商品web deletation
    private WebViewDelegation mWebViewDelegation;
    //推荐商品 代理类
    private RecommendDelegation mRecommendDelegation;
    //讲师 代理类
    private LecturerDelegation mLecturerDelegation;
    //选课安排 代理类
    private CourseArrangeDelegation mCourseArrangeDelegation;
    //评论代理类
    private ReviewsDelegation mReviewsDelegation;
    //头部 代理类
    private TopNavigationDelegation mTopNavigationDelegation;
    //商品详情数据实体
    private ShopProductDetailsEntity mEntity;
    //您已经收藏该商品，确认取消收藏
    private CancelDialog dialog;
    //商品直播开始前的提示
    private LiveStartHintDialog liveStartHintDialog;
    //购买之前的提示
    private ShopBuyHintDialog shopBuyHintDialog;
    //商品有效期说明弹框
    private ProductExplainDialog productExplainDialog;
    //立即使用的课程类型
    private int targetType;
    //立即使用，课程ID
    private String targetId;
    //立即使用，课程名称
    private String targetName;
    //服务联系人
    private ServiceContactPopup mServiceContactPopup;
    //直播是否开始
    private boolean isStart = false;
    //是否过期 1：过期
    private int expiredFlag;
    //领取优惠券弹框
    private ShopReceiveCouponPopup mShopReceiveCouponPopup;

    @Override
    protected void initView() {
    }

    /**
     * Runs before doBusiness and sets up the presenter and skuCode, which doBusiness depends on.
     */
    @Override
    protected void onViewCreated(final Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Reapplies the chosen app language, if one is set, before any text is shown.
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale != null) {
            LanguageUtils.updateAppContextLanguage(locale, null);
        }
        StatusBarUtils.setColor(this, Color.BLACK);
        BarUtils.setStatusBarLightMode(this, false);
        mShopProductDetailsPresenter = new ShopProductDetailsPresenter(this);
        // The presenter is attached to this activity as its View, so its results return through
        // the callbacks below.
        mShopProductDetailsPresenter.attachView(this);
        getLifecycle().addObserver(mShopProductDetailsPresenter);
        //sku商品ID可来自链接参数或Intent
        Intent intent = getIntent();
        final Uri data = intent.getData();
        // A deep-link Uri takes priority over the extra. If the link has no sku_code parameter,
        // skuCode is null and the page loads nothing.
        if (data != null) {
            skuCode = data.getQueryParameter(SKU_CODE);
        } else {
            skuCode = intent.getStringExtra(SKU_CODE);
        }
    }

    /**
     * The binding built here is needed by initDelegation and handleEvent, which both read its
     * child views.
     */
    @Override
    protected View onBindView() {
        mBinding = ShopActivityDetailsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void doBusiness() {
        // Without a sku code, no delegations, listeners or requests are created. Callbacks that
        // null-check the delegations then do nothing.
        if (StringUtils.isEmpty(skuCode)) return;
        // Delegations and listeners are set up before the two requests, so their callbacks find
        // the views ready.
        initDelegation();
        handleEvent();
        mShopProductDetailsPresenter.fetchGoodsDetailsData(skuCode);
        mShopProductDetailsPresenter.fetchRecommendData(skuCode);
    }

    /*----------------------------------------商品详情头部移动监听----------------------------------------*/

    @Override
    public void onScrollChange(int amountScrolled) {
        // Called by TopNavigationDelegation as the page scrolls; the amount is passed on so the
        // product info section can react.
        if (mProductInfoDelegation != null)
            mProductInfoDelegation.scrollChange(amountScrolled);
    }

    /*----------------------------------------初始化Delegation----------------------------------------*/

    private void initDelegation() {
        // Each delegation gets only the part of the binding it fills. TopNavigationDelegation and
        // WebViewDelegation receive the whole binding.
        mProductInfoDelegation = new ProductInfoDelegation(mContext, mBinding.info);
        mWebViewDelegation = new WebViewDelegation(mContext, mBinding, skuCode);
        mRecommendDelegation = new RecommendDelegation(mContext, mBinding.goodsRecycler);
        mLecturerDelegation = new LecturerDelegation(mContext, mBinding.instructorRecycler, mBinding.tvCourseInstructor, mBinding.instructorSpace);
        mCourseArrangeDelegation = new CourseArrangeDelegation(mContext, mBinding.arrangeRecycler);
        mReviewsDelegation = new ReviewsDelegation(mContext, mBinding.reviewsLayout);
        mTopNavigationDelegation = new TopNavigationDelegation(mContext, mBinding);
        // The activity listens for scroll changes so it can forward them through onScrollChange.
        mTopNavigationDelegation.setOnScrollChangeListener(this);
        getLifecycle().addObserver(mTopNavigationDelegation);
        getLifecycle().addObserver(mLecturerDelegation);
        getLifecycle().addObserver(mProductInfoDelegation);
        getLifecycle().addObserver(mWebViewDelegation);
        getLifecycle().addObserver(mRecommendDelegation);
        getLifecycle().addObserver(mReviewsDelegation);
    }

    /*----------------------------------------页面监听事件处理----------------------------------------*/
    private void handleEvent() {
        //立即购买
        mBinding.btnBuy.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, () -> {
            // expiredFlag and targetType are only set by onLecturerCallback when the product was
            // bought. Types 1, 2 and 3 show a matching toast; any other type shows nothing but
            // still stops the purchase.
            if (expiredFlag == 1) {
                if (targetType == 1) {
                    ToastUtils.showShort(R.string.course_expired);
                } else if (targetType == 2) {
                    ToastUtils.showShort(R.string.exercise_expired);
                } else if (targetType == 3) {
                    ToastUtils.showShort(R.string.material_expired);
                }
                return;
            }
            //如果不为空，代表已经购买过
            if (!StringUtils.isEmpty(targetId)) {
                CourseTypeEnum courseTypeEnum = null;
                if (targetType == 1) {
                    courseTypeEnum = CourseTypeEnum.VIDEO;
                } else if (targetType == 2) {
                    courseTypeEnum = CourseTypeEnum.QUESTION_BANK;
                } else if (targetType == 3) {
                    courseTypeEnum = CourseTypeEnum.COURSE_WARE;
                }
                if (courseTypeEnum != null)
                    UserCoursePurchasedActivity.start(mContext, skuCode, mEntity.getId(), courseTypeEnum);
                return;
            }
            // For products not yet owned, the purchase check goes to the presenter, and later
            // steps return through View callbacks such as onShowBuyHintDialog.
            mShopProductDetailsPresenter.fetchGoodVerify(skuCode);
        }));
        //联系客服
        mBinding.tvServiceContact.setOnClickListener(v -> showServiceView());
        //收藏
        mBinding.info.ivCollection.setOnClickListener(v -> collectEvent());
        //收藏
        mBinding.navigation.ivCollectSecond.setOnClickListener(v -> collectEvent());
        //分享
        mBinding.navigation.ivShareSecond.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, () -> {
            // Sharing needs the loaded entity for its title and description; the link is built
            // from the current user id and the sku code.
            if (mEntity == null) return;
            //商品详情分享链接
            String url = HybridPage.INSTANCE.share(BiometricHelper.INSTANCE.fetchUserId(), skuCode);
            ShareClient.Companion.startShare(mContext, mEntity.getName(), mEntity.getDescription(), url);
        }));
        //领取优惠券
        mBinding.info.couponsView.setOnClickListener(v -> showCouponPopup());
        //兑换码
        mBinding.tvExchange.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, this::showExchangeDialog));
        //点击商品有效期，弹框说明有效期
        mBinding.info.tvValid.setOnClickListener(v -> {
            if (mEntity == null) return;
            // The dialog is built once from the viewing explanation in mEntity at the first tap. A
            // null or empty explanation becomes an empty string.
            if (productExplainDialog == null) {
                String viewingExplain = mEntity.getViewing_explain();
                viewingExplain = StringUtils.isEmpty(viewingExplain) ? "" : viewingExplain;
                productExplainDialog = ProductExplainDialog.Companion.newInstance(viewingExplain);
            }
            // The isAdded check stops a quick second tap from showing the same fragment twice.
            if (!productExplainDialog.isAdded())
                productExplainDialog.show(getSupportFragmentManager(), "ShopProductDetailsActivity");
        });
    }

    /*----------------------------------------点击收藏事件处理----------------------------------------*/
    private void collectEvent() {
        LoginContextImpl.getInstance().verifyStatus(mContext, () -> {
            if (mEntity == null) return;
            //防止数据紊乱
            if (mEntity.getAttention_flag() == null) return;
            //如果收藏，进行取消防止误点，提示用户
            if (mEntity.getAttention_flag() == 1) {
                // Stops a second confirm dialog from opening while one is already showing.
                if (dialog != null && dialog.isAdded()) return;
                dialog = CancelDialog.newInstance(0, 1);
                dialog.setSuccessCallback(integer -> mShopProductDetailsPresenter.goodsCollect());
                dialog.show(getSupportFragmentManager(), "ShopProductDetailsActivity");
            } else {
                mShopProductDetailsPresenter.goodsCollect();
            }
        });
    }

    /*----------------------------------------显示兑换码、积分弹框----------------------------------------*/
    private void showExchangeDialog() {
        if (mEntity == null) return;
        // A new dialog is made on each tap, carrying the sku code and the entity's coupon code
        // data.
        ProductExchangeDialog exchangeDialog = ProductExchangeDialog.newInstance(skuCode, mEntity.getCoupon_code_exts());
        exchangeDialog.show(getSupportFragmentManager(), "ShopProductDetailsActivity");
    }

    private void showCouponPopup() {
        // The popup is created once and reused. Its coupon listener is set again on every open,
        // replacing the previous one.
        if (mShopReceiveCouponPopup == null) {
            mShopReceiveCouponPopup = new ShopReceiveCouponPopup(mContext);
        }
        mShopReceiveCouponPopup.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        mShopReceiveCouponPopup.setOnCouponCodeListener((couponId, productSkuCode, availableMoney) -> {
            // The label changes to "received" as soon as a coupon is picked, before the presenter
            // reports the result.
            mBinding.info.tvCouponsName.setText(getString(R.string.shop_details_received));
            mShopProductDetailsPresenter.getCoupon(couponId);
        });
        // Before the details load, the popup still opens, but its coupon list is not filled.
        if (mEntity != null) {
            mShopReceiveCouponPopup.show(mEntity.getUsable_coupons());
        }
    }

    /*----------------------------------------联系客服----------------------------------------*/
    private void showServiceView() {
        if (mEntity == null) return;
        // The popup is reused across taps; contacts are set after it is shown, from the loaded
        // entity.
        if (mServiceContactPopup == null) {
            mServiceContactPopup = new ServiceContactPopup(mContext);
        }
        mServiceContactPopup.setPopupFadeEnable(true)
                .setBackground(null)
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
        mServiceContactPopup.setContacts(mEntity.getCustomer_service_number());
    }

    /*----------------------------------------商品详情数据刷新回调----------------------------------------*/

    @Override
    public void onGoodsDetailCallback(ShopProductDetailsEntity entity) {
        // Stored first, so isFreeBuy and the click handlers see the new data.
        mEntity = entity;
        if (mProductInfoDelegation != null)
            mProductInfoDelegation.setData(entity, this, skuCode);
        if (mWebViewDelegation != null)
            mWebViewDelegation.init();
        if (mTopNavigationDelegation != null)
            mTopNavigationDelegation.setCollectStatus(entity.getAttention_flag());
        // The discount section shows when begin <= now < end, using the server's now_time. For
        // example, begin 100, now 150 and end 200 shows it. The flag is true when fewer than
        // 86,400,000 units remain (one day in milliseconds); with 3,600,000 left it is true.
        long sameCurrentTime = entity.getNow_time();
        long activityEndTime = entity.getActivity_end_time();
        if (sameCurrentTime >= entity.getActivity_begin_time() && sameCurrentTime < activityEndTime) {
            // A new DiscountDelegation is created and registered each time this callback arrives
            // inside the activity window.
            DiscountDelegation mDiscountDelegation = new DiscountDelegation(mContext, mBinding.info);
            getLifecycle().addObserver(mDiscountDelegation);
            mDiscountDelegation.setData(entity, activityEndTime - sameCurrentTime < 1000 * 60 * 60 * 24);
        }
        //判断是否免费购
        if (isFreeBuy()) {
            mBinding.btnBuy.setText(R.string.shop_free_acquisition);
        }
    }

    /*----------------------------------------讲师，选课安排刷新回调----------------------------------------*/

    @Override
    public void onLecturerCallback(LecturerEntity entity) {
        // Ignored if the data is missing or the delegations were never created.
        if (entity == null || mLecturerDelegation == null || mCourseArrangeDelegation == null)
            return;
        // isStart decides whether onLiveStartHintDialog asks for confirmation before creating an
        // order.
        isStart = entity.isBegin_flag();
        mLecturerDelegation.setData(entity.getTeacher_list());
        mCourseArrangeDelegation.setData(entity.getCourse_lesson_list());
        //targetType > 0代表购买过，直接学习即可
        if (entity.getTarget_type() > 0) {
            targetId = entity.getTarget_id();
            expiredFlag = entity.getExpired_flag();
            targetName = entity.getTarget_name();
            targetType = entity.getTarget_type();
            mBinding.btnBuy.setText(R.string.shop_learn);
        }
    }

    /*----------------------------------------推荐商品刷新回调----------------------------------------*/

    @Override
    public void onRecommendCallback(List<ProductInfoEntity> list) {
        // With no recommendations, the section title is hidden and the recycler is left unchanged.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.tvTypeName.setVisibility(View.GONE);
            return;
        }
        mRecommendDelegation.setData(list);
    }

    /*----------------------------------------商品订单创建结果----------------------------------------*/
    @Override
    public void onCreateOrderCallback(String orderNumber) {
        if (mEntity == null) return;
        // The order page gets the entity's post, post payment and take flags along with the new
        // order number.
        ShopOrderActivity.start(mContext, orderNumber, mEntity.getPost_flag(), mEntity.getPost_payment_type(), mEntity.getTake_flag(), skuCode);
    }

    /*----------------------------------------购买之前的提示----------------------------------------*/
    @Override
    public void onShowBuyHintDialog() {
        // The dialog is created once and reused. The isAdded check stops it from stacking.
        if (shopBuyHintDialog == null) shopBuyHintDialog = ShopBuyHintDialog.Companion.newInstance();
        if (shopBuyHintDialog.isAdded()) return;
        shopBuyHintDialog.show(getSupportFragmentManager(), "ShopProductDetailsActivity");
        // Confirming the hint continues the buy flow in onLiveStartHintDialog.
        shopBuyHintDialog.setListener(() -> {
            onLiveStartHintDialog();
            return null;
        });
    }

    /*----------------------------------------商品收藏成功或取消的页面处理结果----------------------------------------*/

    @Override
    public void onGoodsCollectCallback(boolean isCollect) {
        // true selects the uncollect icon, collect status 0 and the "cancelled" toast; false
        // selects the opposite three.
        mBinding.info.ivCollection.setImageResource(isCollect ? R.drawable.ic_shop_home_uncollect : R.drawable.ic_shop_home_collect);
        mTopNavigationDelegation.setCollectStatus(isCollect ? 0 : 1);
        ToastUtils.showShort(isCollect ? R.string.shop_collect_cancel : R.string.shop_collect_success);
    }

    @Override
    public void onCouponCallback() {
        ToastUtils.showShort(R.string.get_success);
    }

    /*----------------------------------------初始化商品评论列表----------------------------------------*/
    @Override
    public void onReviewsInfoCallback(ReviewsInfoEntity info, List<ReviewsListEntity> list) {
        // Reviews are bound to the current sku, and a comment tab is added to the top navigation
        // each time this arrives.
        mReviewsDelegation.init(skuCode, info, list);
        mTopNavigationDelegation.addCommentTab();
    }

    @Override
    public void onLiveStartHintDialog() {
        // Free products skip the live-start prompt and go straight to freeBuy.
        if (isFreeBuy()) {
            mShopProductDetailsPresenter.freeBuy(skuCode);
        } else {
            //直播已开始时先弹框提示
            if (isStart) {
                if (liveStartHintDialog == null) {
                    liveStartHintDialog = LiveStartHintDialog.Companion.newInstance();
                }
                if (liveStartHintDialog.isAdded()) return;
                liveStartHintDialog.show(getSupportFragmentManager(), "ShopProductDetailsActivity");
                liveStartHintDialog.setListener(() -> {
                    mShopProductDetailsPresenter.createOrder(skuCode);
                    return null;
                });
            } else {
                // A live session that has not started goes straight to order creation.
                mShopProductDetailsPresenter.createOrder(skuCode);
            }
        }
    }

    /**
     * 免费购成功
     * 1.发送UI消息通知
     * 2.跳转至成功页面
     *
     * @param orderId 订单ID
     */
    @Override
    public void onFreeBuySuccess(String orderId) {
        // Sends message 1 to UI message listeners, then opens the success page with the product
        // name and the current free-buy result.
        UiMessageUtils.getInstance().send(1);
        //进入购买成功页面
        ShopSuccessActivity.start(mContext, mEntity.getName(), 1, isFreeBuy());
    }

    /**
     * 判断商品是否免费购
     *
     * @return true 免费购
     */
    private boolean isFreeBuy() {
        // Returns false until details load. Rule one: activity_flag 1, activity_price 0 and
        // post_flag 0 gives true. Rule two: primary_price 0 and post_flag 0 gives true. For
        // example, activity_flag 1, activity_price 50, primary_price 0 and post_flag 0 fails rule
        // one but passes rule two. Any non-zero post_flag gives false.
        if (mEntity == null) return false;
        //活动价为0的免费购
        if (mEntity.getActivity_flag() == 1 && mEntity.getActivity_price() == 0 && mEntity.getPost_flag() == 0) {
            return true;
        } else {
            //原价为0的免费购
            return mEntity.getPrimary_price() == 0 && mEntity.getPost_flag() == 0;
        }
    }
}
