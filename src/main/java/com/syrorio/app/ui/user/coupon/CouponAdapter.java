/*
 * Binds one CouponEntity per row: title, end date, type badge, condition, rules, code, a state
 * label and a price. Status 2 selects the active colors and backgrounds, and everything else is
 * drawn gray. Statuses 1 and 2 turn the state label into a copy-code button. Each row's expanded
 * state lives on the entity, so it survives view recycling.
 */
package com.syrorio.app.ui.user.coupon;

import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.util.ClipboardUtils;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.syrorio.app.R;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    public CouponAdapter() {
        super(R.layout.user_item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity entity) {
        int status = entity.getStatus();
        // Only status 2 is drawn as usable. CouponFragment likewise ignores card taps on any other
        // status.
        final boolean isOk = status == 2;
        int use_type = entity.getUse_type();
        // For use types 3 and 4 the condition reads all-enable when target_type is 1 and
        // single-enable otherwise. Other use types show the full-reduction price. The instructions
        // group's visibility follows whether use_rule is non-null. The container click is
        // forwarded to the item-child listener.
        helper.setText(R.id.tv_title, entity.getCoupon_name())
                .setText(R.id.tv_validity_period, StringUtils.getString(R.string.course_to_valid_period, TimeUtils.millis2String(entity.getAvailable_end_time(), "yyyy-MM-dd")))
                .setText(R.id.tv_type_boarder, entity.getUse_type_Res())
                .setText(R.id.tv_condition, (use_type == 4 || use_type == 3) ? StringUtils.getString(entity.getTarget_type() == 1 ? R.string.coupon_all_enable : R.string.coupon_single_enable) : StringUtils.getString(R.string.coupon_explain, entity.getFull_reduction_price()))
                .setText(R.id.tv_instructions, entity.getUse_rule())
                .setText(R.id.tv_clause, entity.getTerms_rule())
                .setText(R.id.tv_num, "No." + entity.getCode())
                .setGone(R.id.group_instructions, entity.getUse_rule() != null)
                //背景色
                .setBackgroundRes(com.valrelia.core.R.id.container, isOk ? R.drawable.bg_coupon : R.drawable.bg_coupon_past)
                //文字色
                .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, isOk ? R.color.gray_33 : R.color.gray_99))
                .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, isOk ? R.color.main_orange : R.color.gray_99))
                .setTextColor(R.id.tv_condition, ContextCompat.getColor(mContext, isOk ? R.color.gray_33 : R.color.gray_99))
                .setTextColor(R.id.tv_type_boarder, ContextCompat.getColor(mContext, isOk ? R.color.main_orange : R.color.gray_99))
                .setBackgroundRes(R.id.tv_type_boarder, isOk ? R.drawable.bg_coupon_type_orange : R.drawable.bg_coupon_type_gray)
                .addOnClickListener(com.valrelia.core.R.id.container)
        ;
        TextView tvState = helper.getView(R.id.tv_state);

        // Statuses 1 and 2 show the copy action in orange, and a tap copies the code to the
        // clipboard. Status 3 shows status_2 text, and any other status shows status_3 text.
        if (status == 1 || status == 2) {
            tvState.setText(R.string.user_conversion_status_4);
            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            tvState.setOnClickListener(v -> {
                ClipboardUtils.copyText(entity.getCode());
                ToastUtils.showShort(R.string.copy_success);
            });
        } else {
            tvState.setTextColor(ContextCompat.getColor(mContext, R.color.gray_33));
            tvState.setText(entity.getStatus() == 3 ? R.string.user_conversion_status_2 : R.string.user_conversion_status_3);
        }

        TextView tvPrice = helper.getView(R.id.tv_price);

        // Use type 3 shows fixed text at 26sp instead of an amount. Other types build the spanned
        // price in getText.
        if (use_type == 3) {
            tvPrice.setText(R.string.user_conversion_text);
            tvPrice.setTextSize(26f);
        } else {
            tvPrice.setText(getText(use_type, entity.getDiscount_price(), entity.getDiscount_degree()));
        }
        ExpandableLayout layout = helper.getView(R.id.expandable);
        // State is read from the entity and toggled on it, so a rebound row keeps the user's
        // expand choice.
        layout.setExpanded(entity.isExpand(), true);
        helper.getView(R.id.iv_hint).setOnClickListener(v -> {
            entity.setExpand(!entity.isExpand());
            layout.setExpanded(entity.isExpand(), true);
        });
    }

    /**
     * The price span is built from the type. Type 2 shows the discount degree d with a discount
     * suffix. Types 1 and 4 show a coin image, a space and the amount dp. Any other type gives an
     * empty span. For type 2 in English, d is turned into a percentage off: "8.5" gives 100 - 85 =
     * 15, so d must parse as a float. Otherwise a trailing ".0" is dropped, so "8.0" shows as "8".
     * The amount uses 32sp, or 26sp above 999, so 1000 is drawn smaller.
     */
    private SpannableStringBuilder getText(int type, int dp, String d) {
        SpanUtils builder = new SpanUtils();
        int textSize = 32;
        switch (type) {
            case 2: {
                if (AppLanguageUtils.Companion.isEnglish(null)) {
                    d = String.valueOf((100 - (int)(Float.parseFloat(d) * 10)));
                } else {
                    if (d.endsWith(".0")) {
                        d = d.replace(".0", "");
                    }
                }
                builder.append(d).setFontSize(textSize, true).append(StringUtils.getString(R.string.order_discount))
                        .setFontSize(20, true);
                break;
            }
            case 1:
            case 4: {
                builder.appendImage(R.drawable.ic_coin_big, ImageSpan.ALIGN_BASELINE)
                        .appendSpace(5)
                        .append(String.valueOf(dp)).setFontSize(dp > 999 ? 26 : textSize, true);
                break;
            }
        }
        return builder.create();
    }

}
