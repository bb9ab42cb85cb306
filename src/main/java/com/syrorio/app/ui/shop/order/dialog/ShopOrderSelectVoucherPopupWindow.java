/*
 * Shows a bottom sheet of vouchers from which the user can pick several, capped at five and at a
 * total amount, and hands the picks to a listener. It reuses the coupon popup's layout, and
 * onViewCreated renames the header and wires the confirm button. show() depends on that binding
 * and installs a fresh adapter on each call. Selection is kept as the selected flag on each
 * voucher object, so the click handler, the checkbox drawing and the confirm collection all read
 * the same entities. With hideBottomButton set, the list is view-only: confirm and the checkboxes
 * are hidden and no click handler is attached.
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
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseBottomPopupWindow;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.syrorio.app.R;
import com.syrorio.app.databinding.PopupShopOrderSelectCouponBinding;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.other.EmptyLayoutFactory;
import com.syrorio.app.ui.user.coupon.MyVoucherEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券选择弹窗
 */
public class ShopOrderSelectVoucherPopupWindow extends BaseBottomPopupWindow {

    private ShopOrderSelectVoucherPopupWindow.ShopOrderSelectVoucherAdapter mAdapter;
    private PopupShopOrderSelectCouponBinding mBinding;
    private OnUseVoucherListener onUseVoucherListener;
    /**
     * Upper bound for the summed amount of the selected vouchers. It is set on each show() and
     * read by the click handler.
     */
    private int maxLimitAmount;
    /**
     * Also read by the adapter to swap each row's checkbox for a spacer.
     */
    private boolean hideBottomButton;

    public void setOnUseVoucherListener(OnUseVoucherListener onUseVoucherListener) {
        this.onUseVoucherListener = onUseVoucherListener;
    }

    public interface OnUseVoucherListener {
        /**
         * Receives the chosen vouchers in list order. The list is empty, not null, when the user
         * confirms with none selected.
         */
        void onVouchersSelected(ArrayList<MyVoucherEntity> list);
    }

    public ShopOrderSelectVoucherPopupWindow(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_shop_order_select_coupon));
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding = PopupShopOrderSelectCouponBinding.bind(contentView);
        // Without this, the shared layout's header would keep its coupon title.
        mBinding.appCompatTextView3.setText(R.string.user_voucher);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.top = ConvertUtils.dp2px(10);
            }
        });

        // Collects the vouchers flagged at the moment of the tap, in adapter order; e.g. with rows
        // 0 and 3 flagged, this yields a two-item list.
        mBinding.tvConfirm.setOnClickListener(v -> {
            ArrayList<MyVoucherEntity> list = new ArrayList<>();
            for (MyVoucherEntity entity : mAdapter.getData()) {
                if (entity.isSelected()) {
                    list.add(entity);
                }
            }
            useCoupon(list);
        });
    }

    /**
     * 显示代金券弹窗
     *
     * @param list    代金券数据
     */
    public void show(List<MyVoucherEntity> list, int maxLimitAmount, boolean hideBottomButton) {
        this.maxLimitAmount = maxLimitAmount;
        this.hideBottomButton = hideBottomButton;
        mAdapter = new ShopOrderSelectVoucherPopupWindow.ShopOrderSelectVoucherAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        // Null or empty data shows the shared empty page and hides confirm, so the listener is not
        // reached.
        if (CollectionUtils.isEmpty(list)) {
            EmptyLayoutFactory.setEmptyPage(mAdapter, mBinding.recycler, 17);
            mBinding.tvConfirm.setVisibility(View.GONE);
        } else {
            mAdapter.setNewData(list);
            // View-only mode registers no child-click handler, so any flags already set on the
            // passed entities stay as they are.
            if (hideBottomButton) {
                mBinding.tvConfirm.setVisibility(View.GONE);
            } else {
                mBinding.tvConfirm.setVisibility(View.VISIBLE);
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Flags are set on the caller's entity objects, so a later show() with the
                    // same objects starts with those picks.
                    if (view.getId() == R.id.cb_imagebutton) {
                        MyVoucherEntity entity = mAdapter.getData().get(position);
                        boolean selected = entity.isSelected();
                        // Unselecting is never limited.
                        if (selected) {
                            entity.setSelected(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // 最多选5张
                            // 已选总额不能超过上限
                            int allCount = 0;
                            int totalAmount = 0;
                            // Sums the vouchers already picked before checking the new one against
                            // both limits. The amount cap is tested first: with a limit of 100 and
                            // picks of 30 and 50, adding 30 gives 110 and is refused, while adding
                            // 20 reaches exactly 100 and is allowed. The count test refuses a
                            // sixth pick once five are selected, whatever the amounts.
                            for (MyVoucherEntity e : mAdapter.getData()) {
                                if (e.isSelected()) {
                                    totalAmount += e.getAmount();
                                    allCount++;
                                }
                            }
                            if (totalAmount + entity.getAmount() > maxLimitAmount) {
                                ToastUtils.showShort(R.string.voucher_limit);
                                return;
                            }
                            if (allCount >= 5) {
                                ToastUtils.showShort(R.string.voucher_limit_5);
                                return;
                            }
                            entity.setSelected(true);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        }
    }


    /**
     * 使用代金券
     *
     * @param list 已选代金券
     */
    private void useCoupon(ArrayList<MyVoucherEntity> list) {
        // The listener call and dismiss run only inside the callback given to verifyStatus.
        // Without a listener, nothing happens and the popup stays open.
        LoginContextImpl.getInstance().verifyStatus(getContext(), () -> {
            if (onUseVoucherListener != null && list != null) {
                onUseVoucherListener.onVouchersSelected(list == null ? new ArrayList<>() : list);
                dismiss();
            }
        });
    }

    /*-----------------------------------------------------------------
    ----------------------------- Adapter -----------------------------
    -----------------------------------------------------------------*/

    private class ShopOrderSelectVoucherAdapter extends BaseQuickAdapter<MyVoucherEntity, BaseViewHolder> {

        public ShopOrderSelectVoucherAdapter() {
            super(R.layout.shop_item_dialog_products_exchange);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MyVoucherEntity item) {
            // Status 1 and 2 draw in normal colors; every other status greys the card.
            boolean isPast = item.getStatus() != 1 && item.getStatus() != 2;
            // setGone here takes a visibility flag. tv_state and tv_get_coupon are hidden, while
            // the hint, the condition and the type label are shown. The checkbox and space_view
            // swap places depending on hideBottomButton. The expiry line is left blank when
            // end_time is null.
            helper.setText(R.id.tv_title, item.getName())
                    .setText(R.id.tv_state, item.getStatus() == 3 ? R.string.user_conversion_status_2 : R.string.user_conversion_status_3)
                    .setText(R.id.tv_validity_period, item.getEnd_time() == null ? "" : StringUtils.getString(R.string.course_to_valid_period, TimeUtils.millis2String(item.getEnd_time(), "yyyy-MM-dd")))
                    .setText(R.id.tv_type_boarder, R.string.user_voucher)
                    .setText(R.id.tv_condition, StringUtils.getString(item.getTarget_type() == 1 ? R.string.coupon_all_enable : R.string.coupon_single_enable))
                    .setText(R.id.tv_instructions, item.getUse_rule())
                    .setText(R.id.tv_clause, item.getTerms_rule())
                    .setText(R.id.tv_num, "No." + item.getCode())
                    .setGone(R.id.tv_state, false)
                    .setGone(R.id.tv_get_coupon, false)
                    .setGone(R.id.iv_hint, true)
                    .setGone(R.id.tv_condition, true)
                    .setGone(R.id.tv_type_boarder, true)
                    .setGone(R.id.cb_imagebutton, !hideBottomButton)
                    .setGone(R.id.space_view, hideBottomButton)
                    .setGone(R.id.group_instructions, !TextUtils.isEmpty(item.getUse_rule()))
                    .setImageResource(R.id.cb_imagebutton, item.isSelected() ? R.drawable.ic_convert_selected : R.drawable.ic_convert_unselected)
                    .setBackgroundRes(com.valrelia.core.R.id.container, isPast ? R.drawable.bg_coupon_past : R.drawable.bg_coupon)
                    .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.gray_33))
                    .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.main_orange))
                    .setTextColor(R.id.tv_condition, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.gray_33))
                    .setTextColor(R.id.tv_type_boarder, ContextCompat.getColor(mContext, isPast ? R.color.gray_99 : R.color.main_orange))
                    .setBackgroundRes(R.id.tv_type_boarder, isPast ? R.drawable.bg_coupon_type_gray : R.drawable.bg_coupon_type_orange)
                    .addOnClickListener(R.id.cb_imagebutton);

            TextView tvPrice = helper.getView(R.id.tv_price);
            // Each voucher shows a whole-number amount with the coin icon, unlike coupons, whose
            // price depends on type.
            tvPrice.setText(getText(item.getAmount()));

            ExpandableLayout expandableLayout = helper.getView(R.id.expandable);
            // Expanded state is kept on the entity, so recycled rows keep it. The hint click flips
            // it and animates the change.
            expandableLayout.setExpanded(item.isExpand(), true);
            helper.getView(R.id.iv_hint).setOnClickListener(v -> {
                item.setExpand(!item.isExpand());
                expandableLayout.setExpanded(item.isExpand(), true);
            });
        }

        /**
         * Coin icon, a 5-unit gap, then the amount, drawn at 26 instead of 32 once it is above
         * 999; e.g. 1500 is drawn at 26 and 999 at 32.
         */
        private SpannableStringBuilder getText(int price) {
            SpanUtils builder = new SpanUtils();
                builder.appendImage(R.drawable.ic_coin_big, 1)
                        .appendSpace(5)
                        .append(String.valueOf(price))
                        .setFontSize(price > 999 ? 26 :32, true);
            return builder.create();
        }
    }

}
