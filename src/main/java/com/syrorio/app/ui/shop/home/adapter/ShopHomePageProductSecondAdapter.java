/*
 * Binds product cards for the second list layout from a ProductInfoEntity: tag, title, teacher or
 * organization name, score, sales count, price and cover. Unlike the first product adapter, the
 * live marker is a drawable placed beside the title. The price comes from a single branch on the
 * promotion flag, and only the promotion price decides whether a promoted item shows as free. Both
 * branches set every affected view, so recycled rows do not carry over the previous item's marker,
 * price or visibility.
 */
package com.syrorio.app.ui.shop.home.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

public class ShopHomePageProductSecondAdapter extends BaseQuickAdapter<ProductInfoEntity, BaseViewHolder> {

    /**
     * Shared coin icon, given bounds in the constructor because setCompoundDrawables does not size
     * drawables.
     */
    private final Drawable coinDra = ResourceUtils.getDrawable(R.drawable.ic_coin_medium);

    public ShopHomePageProductSecondAdapter() {
        super(R.layout.shop_item_goods_second);
        coinDra.setBounds(0, 0, coinDra.getMinimumWidth(), coinDra.getMinimumHeight());
    }


    @Override
    protected void convert(BaseViewHolder helper, ProductInfoEntity item) {

        // Section 1 uses the first teacher's name, or an empty string when there is none; other
        // sections use the organization name.
        String name = item.getSection() == 1 ? (CollectionUtils.isNotEmpty(item.getTeacher_list()) ? item.getTeacher_list().get(0).getName() : "") : item.getOrganization_name();

        if (item.getTag_type() != null) {
            helper.setText(R.id.tv_tag, item.getTag_type() == 1 ? R.string.good_new : R.string.good_hot)
                    .setBackgroundRes(R.id.tv_tag, item.getTag_type() == 1 ? R.drawable.ic_tag_new : R.drawable.ic_tag_hot);
        }
        // The tag shows only when the item has a tag type. The delete button gets a click
        // listener, but its visibility is left to the layout.
        helper.setGone(R.id.tv_tag, item.getTag_type() != null)
                .setText(R.id.tv_goods_name, item.getName().trim())
                .setText(R.id.tv_teacher_name, name)
                .setText(R.id.tv_score, String.valueOf(item.getScore()))
                .setRating(R.id.rb_score, (float) item.getScore())
                .setText(R.id.tv_num, "(" + item.getScore_user_num() + ")")
                .setText(R.id.tv_study_num, StringUtils.getString(R.string.shop_list_number_of_studies, item.getSales_volume()))
                .addOnClickListener(R.id.iv_delete);

        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        TextView tv_price = helper.getView(R.id.tv_price);


        if (item.getSection() == 1 && item.getPlay_type() == 1) {
            // A new live drawable is fetched on each bind, and its bounds are set to its minimum
            // size before it is attached on the left of the title.
            Drawable live = ResourceUtils.getDrawable(R.drawable.ic_live_flag);
            live.setBounds(0, 0, live.getMinimumWidth(), live.getMinimumHeight());

            TextView productNameView = helper.getView(R.id.tv_goods_name);
            productNameView.setCompoundDrawables(live, null, null, null);
        } else {
            // Clearing the drawable stops a recycled row from keeping a live marker.
            TextView productNameView = helper.getView(R.id.tv_goods_name);
            productNameView.setCompoundDrawables(null, null, null, null);
        }


        // With a promotion, the base price is shown struck through, and the promotion price alone
        // decides whether the item is free. For example, base 50 with promotion 0 shows 50 crossed
        // out beside the free text.
        if (item.getActivity_flag() == 1) {
            tv_original_price.setVisibility(View.VISIBLE);
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price.setText(String.valueOf((int) item.getPrimary_price()));

            boolean isFree = item.getActivity_price() == 0;
            String priceText = isFree ? StringUtils.getString(R.string.shop_list_free_text) : String.valueOf((int) item.getActivity_price());

            tv_price.setCompoundDrawables(isFree ? null : coinDra, null, null, null);
            tv_price.setText(priceText);

        } else {
            // Without a promotion, the original-price view is hidden, and the base price alone is
            // shown; a base price of 0 means free.
            tv_original_price.setVisibility(View.GONE);
            boolean isFree = item.getPrimary_price() == 0;
            String priceText = isFree ? StringUtils.getString(R.string.shop_list_free_text) : String.valueOf((int) item.getPrimary_price());

            tv_price.setCompoundDrawables(isFree ? null : coinDra, null, null, null);
            tv_price.setText(priceText);
        }

        String cover_url = item.getCover_url();
        ImageView imageView = helper.getView(R.id.iv_image);
        // A null or empty cover URL shows the error drawable at once. Otherwise the load uses a
        // cross-fade and a 4dp angle converted to pixels.
        if (!StringUtils.isEmpty(cover_url)) {
            ImageLoader.getInstance().load(cover_url)
                    .skipLocalCache(true)
                    .crossFade()
                    .angle(ConvertUtils.dp2px(4f))
                    .error(R.drawable.ic_error)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(helper.getView(R.id.iv_image));
        } else {
            imageView.setImageResource(R.drawable.ic_error);
        }

    }


}
