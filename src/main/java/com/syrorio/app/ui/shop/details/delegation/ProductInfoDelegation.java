/*
 * Binds one product's details onto the head of the product page and keeps its video in step with
 * scrolling and the page lifecycle. setData may run again on the same binding. Each call replaces
 * the button listeners with ones bound to the new entity and rewrites price, score, validity,
 * watch count and coupons. The media adapter and banner are set up only on the first call and
 * afterwards only get new data. scrollChange and onPause pause the adapter's player, and onDestroy
 * releases video playback.
 */
package com.syrorio.app.ui.shop.details.delegation;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calritor.data.HybridPage;
import com.dw.sdk.share.ShareClient;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrorio.app.R;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.databinding.ShopItemDetailsInfoBinding;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;
import com.syrorio.app.ui.shop.details.player.ProductVideoPlayer;
import com.syrorio.app.ui.shop.home.adapter.MultipleTypesAdapter;
import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;
import com.valrelia.core.base.BaseDelegation;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * The head of the product page: pictures and video, name, price, score, sales, validity, coupons,
 * and the back, share and collect buttons. A time-limited price is laid over it by
 * DiscountDelegation.
 */
public class ProductInfoDelegation extends BaseDelegation {

    private final ShopItemDetailsInfoBinding mBinding;
    /**
     * Null until the first setData; pauseVideo checks for that, so a pause before any data does
     * nothing.
     */
    private MultipleTypesAdapter mMediaAdapter;

    public ProductInfoDelegation(Context context, ShopItemDetailsInfoBinding binding) {
        super(context);
        mBinding = binding;
    }

    public void setData(ShopProductDetailsEntity entity, AppCompatActivity activity, String skuCode) {
        mBinding.ivBack.setOnClickListener(v -> activity.finish());
        // Sharing goes through LoginContextImpl.verifyStatus with the share as its callback. The
        // link is built from the stored user id and the sku code passed in, not from the entity.
        mBinding.ivShare.setOnClickListener(v -> LoginContextImpl.getInstance().verifyStatus(mContext, () -> {
            String url = HybridPage.INSTANCE.share(BiometricHelper.INSTANCE.fetchUserId(), skuCode);
            ShareClient.Companion.startShare(mContext, entity.getName(), entity.getDescription(), url);
        }));

        // Guarded so that repeated setData calls do not add another indicator or lifecycle
        // observer to the banner.
        if (mMediaAdapter == null) {
            mMediaAdapter = new MultipleTypesAdapter();
            mBinding.banner.setAdapter(mMediaAdapter)
                    .isAutoLoop(false)
                    .setIndicator(new CircleIndicator(mContext))
                    .addBannerLifecycleObserver(activity);
        }
        mBinding.banner.setDatas(entity.getMedia_list());

        mBinding.tvTitle.setText(entity.getName());
        // A null flag counts as not collected; only 1 shows the collected icon.
        mBinding.ivCollection.setImageResource(entity.getAttention_flag() != null && entity.getAttention_flag() == 1
                ? R.drawable.ic_shop_home_collect : R.drawable.ic_shop_home_uncollect);
        setPrice(entity);

        mBinding.tvScore.setText(String.valueOf(entity.getScore()));
        mBinding.rbScore.setRating((float) entity.getScore());
        // Example: 12 scoring users shows "(12)".
        mBinding.tvNum.setText("(" + entity.getScore_user_num() + ")");
        mBinding.tvStudyNum.setText(StringUtils.getString(R.string.shop_list_number_of_studies, entity.getSales_volume()));

        // No validity days means the product never expires.
        Integer validityDay = entity.getValidity_day();
        // Example: 30 days gives the validity string filled with "30" plus the day word; null and
        // 0 both give the permanent string.
        mBinding.tvValid.setText(StringUtils.getString(R.string.course_to_valid_period,
                validityDay == null || validityDay == 0
                        ? StringUtils.getString(R.string.shop_details_course_permanent)
                        : validityDay + StringUtils.getString(R.string.shop_details_day)));
        // The watch count shows only for products that limit it.
        Integer viewingNum = entity.getViewing_num();
        mBinding.tvViewingNum.setVisibility(viewingNum == null ? View.GONE : View.VISIBLE);
        if (viewingNum != null) {
            mBinding.tvViewingNum.setText(StringUtils.getString(R.string.course_times_watched, viewingNum));
        }

        // The coupon row shows the first coupon the user can take; it opens them all.
        List<OrderCouponEntity> coupons = entity.getUsable_coupons();
        // Hidden for a null or empty list, so the first element is read only when one exists.
        mBinding.couponsView.setVisibility(CollectionUtils.isEmpty(coupons) ? View.GONE : View.VISIBLE);
        if (CollectionUtils.isNotEmpty(coupons)) {
            mBinding.tvCouponsName.setText(coupons.get(0).getCoupon_name());
        }
    }

    /**
     * Same rule as the product cards: free when the activity price or the price is 0; an activity
     * price shows above the struck-through price. Prices show as whole coins.
     */
    private void setPrice(ShopProductDetailsEntity entity) {
        // Example: flag 1, activity price 19.9 and price 99 give "19" above a struck-through "99",
        // because the int cast cuts the fraction without rounding. Flag 0 with price 99 gives "99"
        // and hides the original price.
        boolean activity = entity.getActivity_flag() == 1;
        boolean isFree = (activity && entity.getActivity_price() == 0) || entity.getPrimary_price() == 0;
        mBinding.tvPrice.setText(isFree ? StringUtils.getString(R.string.shop_list_free_text)
                : String.valueOf((int) (activity ? entity.getActivity_price() : entity.getPrimary_price())));
        // The original price shows only for a non-zero activity price; its text and strike-through
        // are still set when it is hidden.
        mBinding.tvOriginalPrice.setVisibility(activity && entity.getActivity_price() != 0 ? View.VISIBLE : View.GONE);
        mBinding.tvOriginalPrice.setText(String.valueOf((int) entity.getPrimary_price()));
        mBinding.tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The product video pauses once the page is scrolled past the pictures.
     */
    public void scrollChange(int amountScrolled) {
        // Compared against the banner's current height on every call, so the pause can repeat
        // while the page stays scrolled down.
        if (amountScrolled > mBinding.banner.getHeight()) {
            pauseVideo();
        }
    }

    /**
     * Runs only while this object is registered as an observer of a lifecycle that reaches
     * ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
        pauseVideo();
    }

    private void pauseVideo() {
        // Either the adapter or its player can be missing; in both cases nothing happens.
        ProductVideoPlayer player = mMediaAdapter == null ? null : mMediaAdapter.getPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases every video player held by GSYVideoManager, not just this page's, before the
        // base class's own teardown.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
