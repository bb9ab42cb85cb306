/*
 * Drives a filter drawer by wiring a reset link, a confirm button and a three-column grid of
 * product tags to a shared ScreeningParams object, then handing that same object to the confirm
 * callback once the price and score inputs pass their checks. The constructor builds the tag grid
 * and reset handler; setScreeningParams must be called before init, any tag tap, reset or confirm,
 * since each of those reads mScreeningParams without a null check. Tag taps write play_type and
 * section straight into the params, the confirm click writes prices, scores and coupon_flag, and
 * reset clears the params, the optional RelatedTeacherParams, the FilterConditionParams and every
 * input.
 */
package com.syrorio.app.ui.shop.search;

import android.content.Context;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.base.BaseDelegation;
import com.valrelia.core.widget.decoration.GridSpacingItemDecoration;
import com.valrelia.core.widget.expandable.ExpandableLayout;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopDrawerListBinding;
import com.syrorio.app.ui.shop.search.request.FilterConditionParams;
import com.syrorio.app.ui.shop.search.request.RelatedTeacherParams;
import com.syrorio.app.ui.shop.search.request.ScreeningParams;
import com.syrorio.app.ui.shop.search.response.ProductEntity;
import com.calritor.data.callback.SuccessCallback;

import java.util.Set;

public class FilterDrawerDelegation extends BaseDelegation {

    private final ShopDrawerListBinding mBinding;

    /**
     * Created once in the constructor; init copies non-empty sets into it and reset clears it, but
     * it is not passed to the confirm callback.
     */
    private final FilterConditionParams       mFilterConditionParams;

    private BaseQuickAdapter<ProductEntity, BaseViewHolder> mProductAdapter;

    private ScreeningParams     mScreeningParams;
    private RelatedTeacherParams mRelatedTeacherParams;

    public FilterDrawerDelegation(Context context, ShopDrawerListBinding binding) {
        super(context);

        mBinding        = binding;
        @ColorInt int mainColor = ColorUtils.getColor(R.color.main_orange);
        binding.smSwitch.setColor(mainColor, mainColor);


        mFilterConditionParams  = new FilterConditionParams();

        initProduct();
        handleEvent();
    }

    public void init() {
        // Copies only non-empty sets; a null or empty set leaves whatever FilterConditionParams
        // already held.
        Set<String> grades = mScreeningParams.grades;
        if (CollectionUtils.isNotEmpty(grades)) {
            mFilterConditionParams.setGrades(grades);
        }
        Set<String> subjects = mScreeningParams.subjects;
        if (CollectionUtils.isNotEmpty(subjects)) {
            mFilterConditionParams.setSubjects(subjects);
        }
        Set<String> organization_ids = mScreeningParams.organization_ids;
        if (CollectionUtils.isNotEmpty(organization_ids)) {
            mFilterConditionParams.setOrganizations(organization_ids);
        }


    }

    public void setRelatedTeacherParams(RelatedTeacherParams params) {
        mRelatedTeacherParams = params;
    }

    public void setScreeningParams(ScreeningParams params) {
        mScreeningParams = params;
    }

    private void handleEvent() {
        mBinding.tvReset.setOnClickListener(v -> reset());
    }

    public void setOnConfirmClickListener(SuccessCallback<ScreeningParams> callback) {
        // Each call replaces the previous confirm listener; the callback receives mScreeningParams
        // itself, not a copy, so the caller sees later changes such as a reset.
        mBinding.btnConfirm.setOnClickListener(view -> {

            // An empty field becomes null, meaning no bound. Non-empty text that does not parse as
            // an int ends the click without calling back.
            try {
            // Parsed values go into mScreeningParams at once, so a value parsed before a failing
            // field, or before a check below that returns, stays stored even though no callback
            // runs.
            Editable minText = mBinding.tvMin.getText();
            if (!StringUtils.isEmpty(minText)) {
                mScreeningParams.min_coin_price = Integer.valueOf(minText.toString());
            } else {
                mScreeningParams.min_coin_price = null;
            }
            Editable maxText = mBinding.tvMax.getText();
            if (!StringUtils.isEmpty(maxText)) {
                mScreeningParams.max_coin_price = Integer.valueOf(maxText.toString());
            } else {
                mScreeningParams.max_coin_price = null;
            }

            Editable minTextStar = mBinding.tvScoreMin.getText();
            Editable maxTextStar = mBinding.tvScoreMax.getText();
            if (!StringUtils.isEmpty(minTextStar)) {
                mScreeningParams.min_score = Integer.valueOf(minTextStar.toString());
            } else {
                mScreeningParams.min_score = null;
            }
            if (!StringUtils.isEmpty(maxTextStar)) {
                mScreeningParams.max_score = Integer.valueOf(maxTextStar.toString());
            } else {
                mScreeningParams.max_score = null;
            }
            } catch (NumberFormatException e) {
                return;
            }

            //价格判断
            if (mScreeningParams.max_coin_price != null && mScreeningParams.min_coin_price != null) {
                //最小值和最大值相等且不为0时 提示逻辑为1
                if (mScreeningParams.max_coin_price.equals(mScreeningParams.min_coin_price) && mScreeningParams.max_coin_price != 0) {
                    // Reached for equal bounds other than zero, e.g. min 50 and max 50; min 0 and
                    // max 0 pass both price checks.
                    ToastUtils.showShort(R.string.screening_coin_1);
                    return;
                }
                // A max below the min, e.g. min 80 and max 20, is rejected here rather than
                // swapped, unlike the score range below.
                if (mScreeningParams.max_coin_price < mScreeningParams.min_coin_price) {
                    ToastUtils.showShort(R.string.screening_coin_2);
                    return;
                }
            }


            //评分判断
            //评分不能超过5，最小值大于最大值时互换
            if (mScreeningParams.max_score != null || mScreeningParams.min_score != null) { //判断不为空
                // Each bound is checked on its own, so a single score above 5, e.g. max 6 with no
                // min, is enough to reject.
                if (mScreeningParams.max_score != null && mScreeningParams.max_score > 5) {
                    ToastUtils.showShort(R.string.screening_praise_rate_1);
                    return;
                }
                if (mScreeningParams.min_score != null && mScreeningParams.min_score > 5) {
                    ToastUtils.showShort(R.string.screening_praise_rate_1);
                    return;
                }
                //最大值和最小值相等时 提醒文字为2
                if (mScreeningParams.min_score != null && mScreeningParams.max_score != null) {
                    // Unlike the price check, equal scores are rejected even when both are 0.
                    if (mScreeningParams.max_score.equals(mScreeningParams.min_score)) {
                        ToastUtils.showShort(R.string.screening_praise_rate_2);
                        return;
                    }
                    if (mScreeningParams.min_score > mScreeningParams.max_score) {
                        // An inverted range is swapped instead of rejected, and the inputs are
                        // rewritten to match, e.g. min 4 and max 2 become min 2 and max 4 in both
                        // the params and the text fields.
                        Integer maxTemp = mScreeningParams.max_score;
                        mScreeningParams.max_score = mScreeningParams.min_score;
                        mScreeningParams.min_score = maxTemp;
                        mBinding.tvScoreMin.setText(String.valueOf(mScreeningParams.min_score));
                        mBinding.tvScoreMax.setText(String.valueOf(mScreeningParams.max_score));
                    }
                }

            }


            // An unchecked switch stores null rather than 0, clearing any earlier flag.
            mScreeningParams.coupon_flag = mBinding.smSwitch.isChecked() ? Integer.valueOf(1) : null;
            // Reached only when every parse and check above passed.
            callback.onSuccess(mScreeningParams);
        });
    }

    private void initProduct() {
        // These guards keep a second call from stacking another spacing decoration or replacing an
        // existing layout manager and adapter.
        if (mBinding.rvProduct.getItemDecorationCount() <= 0) {
            mBinding.rvProduct.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(10), false));
        }
        if (mBinding.rvProduct.getLayoutManager() == null && mBinding.rvProduct.getAdapter() == null) {
            mBinding.rvProduct.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Tag data comes from ProductEntity.productData(); the click handler below treats
            // positions 0 and 1 as play types and 2 to 4 as sections.
            mProductAdapter = new BaseQuickAdapter<ProductEntity, BaseViewHolder>(R.layout.init_item_sel_lv1, ProductEntity.productData()) {
                @Override
                protected void convert(BaseViewHolder helper, ProductEntity item) {
                    setStyle(helper, item.getName(), item.isSelected());
                }
            };
            mBinding.rvProduct.setAdapter(mProductAdapter);
        }

        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductEntity item = mProductAdapter.getItem(position);
            if (item == null) return;

            //处理播放类型（两项互斥）
            if (position == 0 || position == 1) {
                // Tapping the item whose type is already stored clears play_type, and tapping the
                // other item replaces it, e.g. stored type A then tapping A gives null, tapping B
                // gives B.
                if (mScreeningParams.play_type != null && mScreeningParams.play_type == item.getType()) {
                    mScreeningParams.play_type = null;
                } else {
                    mScreeningParams.play_type = item.getType();
                }
            } else if (position == 2 || position == 3 || position == 4) {
                //处理分段
                mScreeningParams.setSection(item.getType());
            }
            // Selection flips on every tap, sections included, but only positions 0 and 1 clear
            // each other; positions 2 to 4 do not clear one another here.
            item.setSelected(!item.isSelected());
            if (position == 0) {
                // Runs whether position 0 was just selected or deselected, so its partner always
                // ends up unselected.
                mProductAdapter.getItem(position + 1).setSelected(false);
                mProductAdapter.notifyItemChanged(position + 1);
            }
            if (position == 1) {
                mProductAdapter.getItem(position - 1).setSelected(false);
                mProductAdapter.notifyItemChanged(position - 1);
            }

            mProductAdapter.notifyItemChanged(position);
        });
    }

    private void reset() {
        // Requires setScreeningParams to have been called; mRelatedTeacherParams is optional and
        // reset only when present.
        mScreeningParams.reset();
        if (null != mRelatedTeacherParams) {
            mRelatedTeacherParams.reset();
        }

        mFilterConditionParams.reset();

        // Clearing the inputs matters because the confirm click re-reads them, so stale text would
        // refill the params.
        mBinding.tvMin.setText("");
        mBinding.tvMax.setText("");
        mBinding.tvScoreMin.setText("");
        mBinding.tvScoreMax.setText("");
        mBinding.smSwitch.setChecked(false);
        if (mProductAdapter != null) {
            // Clears every tag's selected flag and redraws the whole grid, since any mix of rows
            // may have been selected.
            CollectionUtils.forAllDo(mProductAdapter.getData(), (index, item) -> item.setSelected(false));
            mProductAdapter.notifyDataSetChanged();
        }
    }


    public void setViewExpansion(TextView textView, ExpandableLayout layout, ImageView imageView) {
        textView.setOnClickListener(v -> {
            layout.toggle();
        });
        imageView.setOnClickListener(v -> {
            layout.toggle();
        });
        // Runs on every expansion update, setting the arrow to 0 degrees when the layout reports
        // expanded and 180 otherwise.
        layout.setOnExpansionUpdateListener((expansionFraction, state) -> {
            if (layout.isExpanded()) {
                imageView.setRotation(0);
            } else {
                imageView.setRotation(180);
            }
        });
    }


    private void setStyle(BaseViewHolder helper, String title, boolean isSel) {
        // Selected tags get white text on bg_get_coupon, unselected ones gray_66 text on
        // bg_unselected.
        helper.setText(R.id.tv_tag, title)
                .setTextColor(R.id.tv_tag, ColorUtils.getColor(isSel ? R.color.white : R.color.gray_66))
                .setBackgroundRes(R.id.tv_tag, isSel ? R.drawable.bg_get_coupon : R.drawable.bg_unselected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
