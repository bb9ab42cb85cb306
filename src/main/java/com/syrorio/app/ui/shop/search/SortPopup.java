/*
 * Shows a sort menu popup that slides down from above when shown and back up when dismissed. Each
 * of six menu entries reports its visible label plus a fixed order_by key to one registered
 * listener. The popup keeps no record of which entry was chosen.
 */
package com.syrorio.app.ui.shop.search;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopPopupListSortBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * <pre>
 *     desc   : 排序提示框
 * </pre>
 */

public class SortPopup extends BasePopupWindow {

    private OnSortListener onSortListener;

    private ShopPopupListSortBinding mBinding;

    public SortPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.shop_popup_list_sort));
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // The binding is made here rather than in the constructor because the content view is
        // available once the base class calls onViewCreated. The click handlers read the label
        // text at click time, so a relabelled entry reports its new text.
        mBinding = ShopPopupListSortBinding.bind(contentView);
        mBinding.tvMost
                .setOnClickListener(v -> callback(mBinding.tvMost.getText().toString(), "sales_num_desc"));
        mBinding.tvGood
                .setOnClickListener(v -> callback(mBinding.tvGood.getText().toString(), "score_desc"));
        mBinding.tvNew
                .setOnClickListener(v -> callback(mBinding.tvNew.getText().toString(), "create_time_desc"));
        mBinding.tvHighToLow
                .setOnClickListener(v -> callback(mBinding.tvHighToLow.getText().toString(), "coin_desc"));
        mBinding.tvLowToHigh
                .setOnClickListener(v -> callback(mBinding.tvLowToHigh.getText().toString(), "coin_asc"));
        mBinding.tvDiscounts
                .setOnClickListener(v -> callback(mBinding.tvDiscounts.getText().toString(),"coupon_and_time_desc"));
    }

    /**
     * Clicks made before setOnSortListener, or after it has been set to null, are ignored.
     */
    private void callback(String title, String orderBy) {
        if (onSortListener != null) {
            onSortListener.onSort(title, orderBy);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return createTranslateAnimation(-1f, 0f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createTranslateAnimation(0f, -1f);
    }

    /**
     * Offsets are fractions of the popup's own height. From -1 to 0 starts one full height above
     * the final place and ends in it; 0 to -1 reverses that. Each runs 500 ms and slows toward the
     * end.
     */
    private Animation createTranslateAnimation(float fromY, float toY) {
        Animation shakeAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        shakeAnim.setDuration(500);
        shakeAnim.setInterpolator(new DecelerateInterpolator());
        return shakeAnim;
    }

    public void setOnSortListener(OnSortListener onSortListener) {
        this.onSortListener = onSortListener;
    }

    public interface OnSortListener {
        void onSort(String title, String orderBy);
    }
}
