/*
 * A bottom popup listing coupons the user can claim. The constructor sets the shared bottom
 * layout, and onViewCreated binds it, turns the top-right text into a close action and sets the
 * title. Each call to show builds a new adapter. A null or empty list gets an empty page.
 * Otherwise a tap on an item's claim button runs through the login check, passes the coupon's id,
 * discount text and name to the listener, and dismisses the popup. Coupons whose obtain_flag is 1
 * are drawn grayed and ignore taps.
 */
package com.syrorio.app.ui.shop.details.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseBottomPopupWindow;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.syrorio.app.R;
import com.syrorio.app.databinding.CommonPopupBottomBinding;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;
import com.syrorio.app.ui.user.coupon.CouponFragment;

import java.util.List;

/**
 * 优惠券领取
 */
public class ShopReceiveCouponPopup extends BaseBottomPopupWindow {
    private CommonPopupBottomBinding mBinding;
    /**
     * Optional: when it is unset, a claim tap passes the login check but does nothing and the
     * popup stays open.
     */
    private OnCouponReceiveListener onCouponCodeListener;
    private ReceiveCouponsAdapter mAdapter;

    public void setOnCouponCodeListener(OnCouponReceiveListener onCouponCodeListener) {
        this.onCouponCodeListener = onCouponCodeListener;
    }

    public ShopReceiveCouponPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.common_popup_bottom));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

        // show uses mBinding, so it must be called only after this binding exists.
        mBinding = CommonPopupBottomBinding.bind(contentView);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 10 dp spacing is converted to pixels before it is handed to the decoration.
        mBinding.recycler.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(10)));
        // The ivAdd view is reused as a gray "close" text that dismisses the popup.
        mBinding.ivAdd.setVisibility(View.VISIBLE);
        mBinding.ivAdd.setText(R.string.app_close);
        mBinding.ivAdd.setTextColor(ColorUtils.getColor(R.color.gray_99));
        mBinding.ivAdd.setOnClickListener(view -> dismiss());
        mBinding.tvTitle.setText(R.string.get_coupon);
    }


    /**
     * Every call replaces the adapter, so rows and the click listener from an earlier call are
     * discarded. The listener is attached only when the list has data.
     */
    public void show(List<OrderCouponEntity> data) {
        mAdapter = new ReceiveCouponsAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        if (CollectionUtils.isEmpty(data)) {
            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 5);
        } else {
            mAdapter.setNewData(data);
            // The claim logic is passed to verifyStatus as a callback. getItem may return null for
            // a position, which the check below handles.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> LoginContextImpl.getInstance().verifyStatus(getContext(), () -> {
                OrderCouponEntity couponEntity = mAdapter.getItem(position);
                if (onCouponCodeListener != null && couponEntity != null) {
                    // obtain_flag 1 marks a coupon already claimed (the row shows the
                    // already-received text), so a tap on it neither notifies nor dismisses.
                    if (couponEntity.getObtain_flag() == 1) return;
                    String couponCount = "";
                    // Builds the discount text handed to the listener. use_type 1 formats the
                    // price truncated to int (9.9 becomes 9). use_type 2 keeps the full degree and
                    // adds the order_discount suffix (8.5 gives "8.5" plus suffix). Other types pass
                    // an empty string.
                    switch (couponEntity.getUse_type()) {
                        case 1:
                            couponCount = StringUtils.getString(R.string.user_order_unit, (int) couponEntity.getDiscount_price());
                            break;
                        case 2:
                            couponCount = String.valueOf(couponEntity.getDiscount_degree()) + StringUtils.getString(R.string.order_discount);
                            break;
                    }
                    // Dismissal happens only after the listener has been notified, and only when a
                    // listener is set.
                    onCouponCodeListener.onReceive(couponEntity.getId(), couponCount, couponEntity.getCoupon_name());
                    dismiss();
                }
            }));
        }
    }


    public interface OnCouponReceiveListener {
        void onReceive(String id, String discount, String couponName);
    }

    /**
     * Created without data; rows arrive through setNewData in show.
     */
    private static class ReceiveCouponsAdapter extends BaseQuickAdapter<OrderCouponEntity, BaseViewHolder> {
        public ReceiveCouponsAdapter() {
            super(R.layout.user_item_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderCouponEntity item) {
            // past drives every gray color and the past backgrounds below.
            boolean past = item.getObtain_flag() == 1;
            int use_type = item.getUse_type();

            // The title falls back to coupon_name when name is empty, and the expiry falls back to
            // valid_end_time when available_end_time is null. Use types 3 and 4 show all- or
            // single-product scope from target_type 1; others show the full-reduction threshold.
            // The instructions group is hidden when use_rule is empty.
            helper.setText(R.id.tv_title, StringUtils.isEmpty(item.getName()) ? item.getCoupon_name() : item.getName())
                    .setText(R.id.tv_state, item.getStatus() == 3 ? R.string.user_conversion_status_2 : R.string.user_conversion_status_3)
                    .setText(R.id.tv_validity_period, StringUtils.getString(R.string.course_to_valid_period,
                            TimeUtils.millis2String(item.getAvailable_end_time() == null ? item.getValid_end_time() : item.getAvailable_end_time(), "yyyy-MM-dd")))
                    .setText(R.id.tv_type_boarder, item.getUse_type_Res())
                    .setText(R.id.tv_condition, use_type == 4 || use_type == 3 ? StringUtils.getString(item.getTarget_type() == 1 ? R.string.coupon_all_enable : R.string.coupon_single_enable) : StringUtils.getString(R.string.coupon_explain, item.getFull_reduction_price()))
                    .setText(R.id.tv_get_coupon, item.getObtain_flag() == 1 ? R.string.shop_details_already_receive_coupon : R.string.shop_details_immediately_receive_coupon)
                    .setText(R.id.tv_instructions, item.getUse_rule())
                    .setText(R.id.tv_clause, item.getTerms_rule())
                    .setText(R.id.tv_num, "No." + item.getNumber())
                    .setGone(R.id.tv_state, false)
                    .setGone(R.id.tv_get_coupon, true)
                    .setGone(R.id.group_instructions, !TextUtils.isEmpty(item.getUse_rule()))
                    .setBackgroundRes(com.valrelia.core.R.id.container, past ? R.drawable.bg_coupon_past : R.drawable.bg_coupon)
                    .setBackgroundRes(R.id.tv_get_coupon, item.getObtain_flag() == 1 ? R.drawable.bg_get_coupon_past : R.drawable.bg_get_coupon)
                    .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, past ? R.color.gray_99 : R.color.gray_33))
                    .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, past ? R.color.gray_99 : R.color.main_orange))
                    .setTextColor(R.id.tv_condition, ContextCompat.getColor(mContext, past ? R.color.gray_99 : R.color.gray_33))
                    .setTextColor(R.id.tv_type_boarder, ContextCompat.getColor(mContext, past ? R.color.gray_99 : R.color.main_orange))
                    .setBackgroundRes(R.id.tv_type_boarder, past ? R.drawable.bg_coupon_type_gray : R.drawable.bg_coupon_type_orange)
                    .addOnClickListener(R.id.tv_get_coupon);

            // Type 3 gets a fixed conversion label at size 26; every other type gets the spannable
            // built by getText.
            TextView priceView = helper.getView(R.id.tv_price);
            if (use_type == 3) {
                priceView.setText(R.string.user_conversion_text);
                priceView.setTextSize(26f);
            } else {
                priceView.setText(getText(use_type, item.getDiscount_price(), item.getDiscount_degree()));
            }

            // The expanded state lives on the item, so a recycled row restores it; tapping iv_hint
            // flips it and animates the change.
            ExpandableLayout expandable = helper.getView(R.id.expandable);
            expandable.setExpanded(item.isExpand(), true);
            helper.getView(R.id.iv_hint).setOnClickListener(view -> {
                item.setExpand(!item.isExpand());
                expandable.setExpanded(item.isExpand(), true);
            });
        }

        /**
         * Type 1 shows a coin image, a space of 5 and the money string, at size 26 when price is
         * over 999 and 32 otherwise (1200 gets 26, 50 gets 32). Type 2 shows the degree at 32 with
         * a suffix at 10, so 8.5 becomes "8.5" plus the suffix. Other types give an empty text.
         * Sizes are in dp.
         */
        private SpannableStringBuilder getText(int type, double price, double discount) {
            final int textSize = 32;
            SpanUtils spanUtils = new SpanUtils();
            switch (type) {
                case 1:
                    spanUtils.appendImage(R.drawable.ic_coin_big, SpanUtils.ALIGN_BASELINE)
                            .appendSpace(5)
                            .append(CouponFragment.findMoneyString(price)).setFontSize(price > 999 ? 26 : textSize, true);
                    break;
                case 2:
                    spanUtils.append(String.valueOf(discount)).setFontSize(textSize, true)
                            .append(StringUtils.getString(R.string.order_discount)).setFontSize(10, true);
                    break;
            }
            return spanUtils.create();
        }
    }
}
