/*
 * Shows a bottom sheet that lists order coupons, lets the user pick at most one, and reports the
 * pick to a listener. The constructor inflates the layout, and onViewCreated binds the views and
 * wires the confirm button. show() must come after that, because it uses the binding to install a
 * fresh adapter and reset the selection. The picked row is tracked only by currentSelectIndex,
 * which the item click callback toggles and the adapter reads when drawing each checkbox. Confirm
 * passes the chosen entity, or null when nothing is picked, to useCoupon, which turns it into
 * display text and a numeric value for the listener.
 */
package com.syrorio.app.ui.shop.order.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseBottomPopupWindow;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.syrorio.app.R;
import com.syrorio.app.databinding.PopupShopOrderSelectCouponBinding;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.shop.order.entity.OrderCouponEntity;
import com.syrorio.app.ui.user.coupon.CouponFragment;

import java.util.List;

/**
 * 优惠券选择弹窗
 */
public class ShopOrderSelectCouponPopupWindow extends BaseBottomPopupWindow {

    /**
     * -1 means no coupon is picked. Starting at 0 preselects the first row, and show() resets the
     * index to 0.
     */
    private int currentSelectIndex = 0;
    /**
     * Recreated by every show() call, so the selection and click wiring from an earlier list never
     * carry over.
     */
    private ShopOrderSelectCouponPopupWindow.ShopOrderSelectCouponAdapter mAdapter;
    private PopupShopOrderSelectCouponBinding mBinding;
    /**
     * Without a listener, confirming does nothing and the popup stays open, since useCoupon does
     * all its work inside the null check.
     */
    private OnUseCouponListener onUseCouponListener;

    public void setOnUseCouponListener(OnUseCouponListener onUseCouponListener) {
        this.onUseCouponListener = onUseCouponListener;
    }

    public interface OnUseCouponListener {
        /**
         * For a cleared pick, code, result and couponName are null, coupon_type is 0 and value is
         * 0. Otherwise value is discount_price for type 1 and discount_degree for every other
         * type.
         */
        void onUse(String code, String result, String couponName, int coupon_type, double value);
    }

    public ShopOrderSelectCouponPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_shop_order_select_coupon));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = PopupShopOrderSelectCouponBinding.bind(contentView);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 10dp above every row, including the first, so the list starts spaced from the
        // header.
        mBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.top = ConvertUtils.dp2px(10);
            }
        });

        mBinding.tvConfirm.setOnClickListener(v -> {
            // Confirm is hidden when the list is empty, so the default index 0 is not read against
            // empty data.
            if (currentSelectIndex != -1) {
                useCoupon(mAdapter.getData().get(currentSelectIndex));
            } else {
                useCoupon(null);
            }
        });
    }

    /**
     * 显示优惠卷弹窗
     *
     * @param list    优惠卷数据
     */
    public void show(List<OrderCouponEntity> list) {
        mAdapter = new ShopOrderSelectCouponPopupWindow.ShopOrderSelectCouponAdapter();
        currentSelectIndex = 0;
        mBinding.recycler.setAdapter(mAdapter);
        // An empty or null list gets the shared empty page and no confirm button. The child-click
        // listener is not registered either, so the selection cannot change.
        if (CollectionUtils.isEmpty(list)) {
            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 5);
            mBinding.tvConfirm.setVisibility(View.GONE);
        } else {
            mBinding.tvConfirm.setVisibility(View.VISIBLE);
            mAdapter.setNewData(list);
            // The adapter registers only cb_imagebutton for child clicks, so this fires for the
            // checkbox. Tapping the selected row clears it to -1, and tapping another row moves
            // the selection; e.g. with row 0 preselected, tapping 0 gives -1, then tapping 2 gives
            // 2. The full refresh is needed because both the old and the new checked rows must
            // redraw.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (currentSelectIndex == position) {
                    currentSelectIndex = -1;
                } else {
                    currentSelectIndex = position;
                }
                mAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * 使用优惠卷
     *
     * @param entity 优惠卷信息
     */
    private void useCoupon(OrderCouponEntity entity) {
        if (onUseCouponListener != null) {
            // Clearing the coupon still notifies the listener with empty values and closes the
            // popup.
            if (entity == null) {
                onUseCouponListener.onUse(null, null, null, 0,0);
                dismiss();
                return;
            }
            // 只有未使用状态的优惠券可用
            if (entity.getStatus() != 2) {
                // Any other status leaves the popup open and sends nothing to the listener.
                return;
            }
            String text = "";
            int coupon_type = entity.getUse_type();
            // Amounts are cut to whole numbers for the label, e.g. a discount_price of 12.8 shows
            // as 12, while the exact double still goes out as value. Types other than 1 and 2 send
            // an empty text.
            if (coupon_type == 1) {
                text = StringUtils.getString(R.string.user_order_unit, (int)entity.getDiscount_price());
            } else if (coupon_type == 2) {
                text = (int)entity.getDiscount_degree() + StringUtils.getString(R.string.order_discount);
            }

            onUseCouponListener.onUse(entity.getCode(), text, entity.getCoupon_name(), coupon_type,
                    coupon_type == 1 ? entity.getDiscount_price() : entity.getDiscount_degree());
            dismiss();
        }
    }

    /*-----------------------------------------------------------------
    ----------------------------- Adapter -----------------------------
    -----------------------------------------------------------------*/

    private class ShopOrderSelectCouponAdapter extends BaseQuickAdapter<OrderCouponEntity, BaseViewHolder> {

        public ShopOrderSelectCouponAdapter() {
            super(R.layout.shop_item_dialog_products_exchange);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, OrderCouponEntity item) {
            // Status 1 and 2 draw in normal colors; any other status greys the card out.
            boolean isPast = item.getStatus() != 1 && item.getStatus() != 2;
            int couponType = item.getUse_type();
            // The title falls back to coupon_name when name is empty. In this adapter setGone
            // takes a visibility flag, so tv_state and tv_get_coupon are hidden, iv_hint is shown,
            // and the instructions group shows only when use_rule has text. The expiry uses
            // available_end_time, or valid_end_time when that is null.
            helper.setText(R.id.tv_title, StringUtils.isEmpty(item.getName()) ? item.getCoupon_name() : item.getName())
                    .setText(R.id.tv_state, item.getStatus() == 3 ? R.string.user_conversion_status_2 : R.string.user_conversion_status_3)
                    .setText(R.id.tv_validity_period, StringUtils.getString(R.string.course_to_valid_period, TimeUtils.millis2String((item.getAvailable_end_time() == null ?
                            item.getValid_end_time() : item.getAvailable_end_time()), "yyyy-MM-dd")))
                    .setText(R.id.tv_type_boarder, item.getUse_type_Res())
                    .setText(R.id.tv_condition, couponType == 3 || couponType == 4 ?
                            StringUtils.getString(item.getTarget_type() == 1 ? R.string.coupon_all_enable : R.string.coupon_single_enable) :
                            StringUtils.getString(R.string.coupon_explain, item.getFull_reduction_price()))
                    .setText(R.id.tv_instructions, item.getUse_rule())
                    .setText(R.id.tv_clause, item.getTerms_rule())
                    .setText(R.id.tv_num, "No." + item.getCode())
                    .setGone(R.id.tv_state, false)
                    .setGone(R.id.tv_get_coupon, false)
                    .setGone(R.id.iv_hint, true)
                    .setGone(R.id.group_instructions, !TextUtils.isEmpty(item.getUse_rule()))
                    .setImageResource(R.id.cb_imagebutton, helper.getLayoutPosition() == currentSelectIndex ? R.drawable.ic_convert_selected : R.drawable.ic_convert_unselected)
                    .setBackgroundRes(com.valrelia.core.R.id.container, isPast ? R.drawable.bg_coupon_past : R.drawable.bg_coupon)
                    .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.gray_33))
                    .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.main_orange))
                    .setTextColor(R.id.tv_condition, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.gray_33))
                    .setTextColor(R.id.tv_type_boarder, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.main_orange))
                    .setBackgroundRes(R.id.tv_type_boarder, isPast ? R.drawable.bg_coupon_type_gray : R.drawable.bg_coupon_type_orange)
                    .addOnClickListener(R.id.cb_imagebutton);

            // Type 3 shows a fixed label instead of an amount; other types build spanned text in
            // getText.
            TextView tvPrice = helper.getView(R.id.tv_price);
            if (couponType == 3) {
                tvPrice.setText(R.string.user_conversion_text);
                tvPrice.setTextSize(26f);
            } else {
                tvPrice.setText(getText(couponType, item.getDiscount_price(), item.getDiscount_degree()));
            }

            ExpandableLayout expandableLayout = helper.getView(R.id.expandable);
            // The expanded flag lives on the entity, so a recycled row reopens in the state the
            // user left it. The hint click flips that flag and animates the change.
            expandableLayout.setExpanded(item.isExpand(), true);
            helper.getView(R.id.iv_hint).setOnClickListener(v -> {
                item.setExpand(!item.isExpand());
                expandableLayout.setExpanded(item.isExpand(), true);
            });
        }

        /**
         * Type 1 gives a coin icon and then the amount, shrunk from 32 to 26 once the price passes
         * 999; e.g. 1200 is drawn at 26. Type 2 gives the discount figure plus a suffix. Any other
         * type returns an empty span.
         */
        private SpannableStringBuilder getText(int couponType, double price, double degree) {
            SpanUtils builder = new SpanUtils();
            if (couponType == 1) {
                builder.appendImage(R.drawable.ic_coin_big, 1)
                        .appendSpace(5)
                        .append(CouponFragment.findMoneyString(price))
                        .setFontSize(price > 999 ? 26 :32, true);
            } else if (couponType == 2) {
                String discount = String.valueOf(degree);
                // In English the degree becomes the share taken off; e.g. degree 8.5 gives 100 -
                // 85 = 15.
                if (AppLanguageUtils.Companion.isEnglish(null)) {
                    discount = String.valueOf(100 - (int)(degree * 10));
                }
                // Strips a trailing zero fraction from the non-English form, e.g. 8.0 shows as 8
                // while 8.5 stays 8.5.
                if (discount.endsWith(".0")) {
                    discount = discount.replace(".0", "");
                }
                builder.append(discount)
                        .setFontSize(32, true)
                        .append(StringUtils.getString(R.string.order_discount))
                        .setFontSize(20, true);

            }
            return builder.create();
        }
    }

}
