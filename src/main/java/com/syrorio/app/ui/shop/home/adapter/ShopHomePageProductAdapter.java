/*
 * Binds product cards in a list, setting each row's tag, delete button, live marker, title,
 * teacher or organization name, score, sales count, price and cover from a ProductInfoEntity. The
 * constructor fixes one width style and one item type for the whole list. convert first sizes the
 * card container from the style. It then works out once whether the product is free and uses that
 * flag to choose between the free label and the coin price. getName and setViewLayoutParams are
 * helpers used by convert.
 */
package com.syrorio.app.ui.shop.home.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.view.ETextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShopHomePageProductAdapter extends BaseQuickAdapter<ProductInfoEntity, BaseViewHolder> {

    /**
     * Fixed card width in pixels for the SMALL style, computed once from 166dp.
     */
    private static final int SMALL_WIDTH = ConvertUtils.dp2px(166f);
    private static final int SMALL_HEIGHT = ConvertUtils.dp2px(95f);

    @LayoutStyle
    private final int layoutStyle;
    /**
     * The value 11 puts cards in deletable mode, where the tag is hidden and the delete button is
     * shown.
     */
    private final int itemType;

    /**
     * One coin drawable shared by the price view of every row.
     */
    private final Drawable coinDra = ResourceUtils.getDrawable(R.drawable.ic_coin_medium);


    public ShopHomePageProductAdapter(@LayoutStyle int style, int itemType) {
        super(R.layout.shop_item_goods_first);
        this.layoutStyle = style;
        this.itemType = itemType;
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // once here to the drawable's minimum size.
        coinDra.setBounds(0, 0, coinDra.getMinimumWidth(), coinDra.getMinimumHeight());
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductInfoEntity item) {

        if (layoutStyle == LayoutStyle.SMALL) {
            //小尺寸布局
            setViewLayoutParamsSmall(helper.getView(com.valrelia.core.R.id.container));
        } else {
            // Any style other than SMALL stretches the card to its parent's width.
            setViewLayoutParams(helper.getView(com.valrelia.core.R.id.container), ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // A product is free when an active promotion is priced at 0, or when the base price is 0
        // whatever the promotion. For example, flag 1 with promotion 30 and base 0 counts as free.
        boolean isFree = (item.getActivity_flag() == 1 && item.getActivity_price() == 0) || (item.getPrimary_price() == 0);

        // Tag type 1 gets the new label and background, and any other non-null value gets the hot
        // one. A null tag leaves the old text on a recycled row, but the view is hidden below.
        if (item.getTag_type() != null) {
            helper.setText(R.id.tv_tag, item.getTag_type() == 1 ? R.string.good_new : R.string.good_hot)
                    .setBackgroundRes(R.id.tv_tag, item.getTag_type() == 1 ? R.drawable.ic_tag_new : R.drawable.ic_tag_hot);
        }
        // Each boolean here is the condition for showing the view. For example, the struck-through
        // base price appears only when a non-zero promotion price is active.
        helper.setGone(R.id.tv_tag, itemType != 11 && item.getTag_type() != null)
                .setGone(R.id.iv_delete, itemType == 11)
                .setGone(R.id.tv_free, isFree)
                .setGone(R.id.tv_price, !isFree)
                .setGone(R.id.iv_live, item.getSection() == 1 && item.getPlay_type() == 1)
                .setGone(R.id.tv_original_price, (item.getActivity_flag() == 1 && item.getActivity_price() != 0))
                .setText(R.id.tv_teacher_name, getName(item))
                .setText(R.id.tv_score, String.valueOf(item.getScore()))
                .setRating(R.id.rb_score, (float) item.getScore())
                .setText(R.id.tv_num, "(" + item.getScore_user_num() + ")")
                .setText(R.id.tv_study_num, StringUtils.getString(R.string.shop_list_number_of_studies, item.getSales_volume()))
                .addOnClickListener(R.id.iv_delete);


        ETextView tvProductName = helper.getView(R.id.tv_goods_name);

        SpanUtils spaceUtil = SpanUtils.with(tvProductName);
        // For live items the title starts with a space as wide as the measured live icon, so the
        // text clears the icon.
        if (item.getSection() == 1 && item.getPlay_type() == 1) {
            spaceUtil.appendSpace(SizeUtils.getMeasuredWidth((ImageView) helper.getView(R.id.iv_live)));
        }

        tvProductName.setCustomText(spaceUtil.append(item.getName()).create());

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_price = helper.getView(R.id.tv_price);

        // setFlags replaces all of the paint's flags, so only strike-through and anti-aliasing
        // remain on.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Casting to int drops any fraction, so a price of 19.9 shows as 19.
        tv_original_price.setText(String.valueOf((int) item.getPrimary_price()));

        // When the promotion flag is set, the promotion price is shown. For example, flag 1 with
        // promotion 30 and base 50 shows 30, with 50 struck through.
        tv_price.setText(isFree ?
                StringUtils.getString(R.string.shop_list_free_text) :
                String.valueOf((int) (item.getActivity_flag() == 1 ? item.getActivity_price() : item.getPrimary_price())));

        // Free rows get no coin icon, and passing null also clears the icon from a recycled row.
        tv_price.setCompoundDrawables(isFree ? null : coinDra, null, null, null);


        String cover_url = item.getCover_url();


        ImageLoader.getInstance().load(cover_url)
                .skipLocalCache(true)
                .error(R.drawable.ic_error)
                .placeholder(R.drawable.ic_placeholder)
                .into(helper.getView(R.id.iv_image));
    }


    private void setViewLayoutParamsSmall(ConstraintLayout view) {
        setViewLayoutParams(view, SMALL_WIDTH);
    }

    private String getName(ProductInfoEntity productInfoEntity) {
        if (productInfoEntity.getSection() == 1) {
            // Section 1 products show their first teacher's name, or an empty string when the
            // teacher list is null or empty; other products show the organization name.
            return CollectionUtils.isNotEmpty(productInfoEntity.getTeacher_list()) ? productInfoEntity.getTeacher_list().get(0).getName() : "";
        } else {
            return productInfoEntity.getOrganization_name();
        }
    }

    private void setViewLayoutParams(ConstraintLayout view, int w) {
        // The view must already have layout params, which a view inflated into the row has.
        // Setting them back makes the new width take effect.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = w;
        view.setLayoutParams(layoutParams);
    }


    /**
     * Int values allowed for the style argument; IntDef lets lint check callers at build time.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({LayoutStyle.SMALL, LayoutStyle.MATCH})
    public @interface LayoutStyle {
        int SMALL = 1;
        int MATCH = 2;
    }


}
