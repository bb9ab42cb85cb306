/*
 * Shows the result page after an order is paid or a service voucher is used. The page text is
 * chosen from the launch extras, and two buttons leave the flow. Callers launch it through start,
 * which packs the goods name, page type and free-buy flag into the intent. doBusiness reads them
 * back after onBindView has inflated the binding. Both buttons call finishAct, which closes a
 * fixed set of shopping and browsing screens plus this one, then posts UI message 7 carrying a
 * view id for whatever listener receives it.
 */
package com.syrorio.app.ui.shop.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopActivityOrderPaySuccessBinding;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.ui.other.GetCouponPageActivity;
import com.syrorio.app.ui.other.TeacherDetailsActivity;
import com.syrorio.app.ui.search.SearchActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.discount.ShopProductDiscountActivity;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;
import com.syrorio.app.ui.user.UserContainerActivity;
import com.syrorio.app.ui.user.attention.AttentionActivity;
import com.syrorio.app.ui.user.voucher.ProductConvertActivity;

import java.util.List;

public class ShopSuccessActivity extends SimpleActivity {
    /**
     * Intent extra keys written by start and read back in doBusiness; both sides must use these
     * same constants.
     */
    private static final String EXTRA_GOODS_NAME = "goodsName";
    private static final String EXTRA_TYPE = "type";
    //是否免费购买
    private static final String EXTRA_IS_FREE_BUY = "isFreeBuy";

    private ShopActivityOrderPaySuccessBinding mBinding;


    /**
     * Two-argument form for ordinary purchases: isFreeBuy defaults to false, so a PAY page
     * launched this way keeps the layout's default texts.
     */
    public static void start(Context context, String goodsName, int type) {
        start(context, goodsName, type, false);
    }

    public static void start(Context context, String goodsName, int type, boolean isFreeBuy) {
        Intent starter = new Intent(context, ShopSuccessActivity.class);
        starter.putExtra(EXTRA_GOODS_NAME, goodsName);
        starter.putExtra(EXTRA_TYPE, type);
        starter.putExtra(EXTRA_IS_FREE_BUY, isFreeBuy);
        context.startActivity(starter);
    }

    @Override
    protected View onBindView() {
        // Kept in a field because doBusiness and both click handlers reach every view through it.
        mBinding = ShopActivityOrderPaySuccessBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void doBusiness() {
        Intent intent = getIntent();
        String goods_name = intent.getStringExtra(EXTRA_GOODS_NAME);
        // A missing type defaults to 0, which matches neither PAY (1) nor EXCHANGE (2), so neither
        // branch below runs and the layout texts stay.
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        boolean isFreeBuy = intent.getBooleanExtra(EXTRA_IS_FREE_BUY, false);
        // Only a paid order with isFreeBuy set gets the free-buy texts; for example, type 1 with
        // isFreeBuy false skips both branches.
        if (type == ShopSuccessPageType.PAY && isFreeBuy) {
            mBinding.des.setText(StringUtils.getString(R.string.order_success_free_buy_explain, goods_name));
            mBinding.tvType.setText(R.string.order_success_free_pay);
        } else if (type == ShopSuccessPageType.EXCHANGE) {
            // An empty goods name leaves the description as laid out, but the title still switches
            // to the exchange text.
            if (!StringUtils.isEmpty(goods_name)) {
                mBinding.des.setText(StringUtils.getString(R.string.user_use_convert_success_explain, goods_name));
            }
            mBinding.tvType.setText(R.string.user_use_convert_success);
        }
        // Rounded backgrounds are built in code: light grey for the home button and orange for the
        // course button.
        mBinding.btnBackHome.setBackground(new DrawableBuilder().corner(6).fill("#F2F3F6").build());
        mBinding.btnEnterCourse.setBackground(new DrawableBuilder().corner(6).fill("#FF8D40").build());
        mBinding.btnBackHome.setOnClickListener(v -> {
            // Screens are finished before the message is sent; the message object is a view id,
            // item_shop here and item_course below, and the receiver interprets it.
            finishAct();
            UiMessageUtils.getInstance().send(7, R.id.item_shop);
        });

        mBinding.btnEnterCourse.setOnClickListener(v -> {

            finishAct();
            UiMessageUtils.getInstance().send(7, R.id.item_course);
        });
    }

    /**
     * Matches by exact class with equals, so subclasses of the listed screens are not finished,
     * and activities of any other class stay in the stack. Each match is finished first, then this
     * activity, which leaves the user on whatever remains beneath them.
     */
    private void finishAct() {
        List<Activity> activities = ActivityUtils.getActivityList();
        for (Activity activity : activities) {
            if (activity.getClass().equals(ShopProductDetailsActivity.class)
                    || activity.getClass().equals(ShopProductSearchActivity.class)
                    || activity.getClass().equals(TeacherDetailsActivity.class)
                    || activity.getClass().equals(ShopProductDiscountActivity.class)
                    || activity.getClass().equals(AttentionActivity.class)
                    || activity.getClass().equals(UserContainerActivity.class)
                    || activity.getClass().equals(GetCouponPageActivity.class)
                    || activity.getClass().equals(ProductConvertActivity.class)
                    || activity.getClass().equals(SearchActivity.class)
                    || activity.getClass().equals(CommonWebViewActivity.class)
            ) {
                activity.finish();
            }
        }
        ShopSuccessActivity.this.finish();
    }
}
