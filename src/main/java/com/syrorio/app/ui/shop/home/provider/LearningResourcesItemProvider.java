/*
 * Renders a list section as a titled header over a horizontal strip of learning resource cards. On
 * the first bind of a row's inner RecyclerView, initRecycler builds the layout manager, adapter,
 * click listener and spacing decoration. On later binds it diffs the new goods list into the
 * existing adapter and calls scrollToPosition with the row's layout position, the same value given
 * to saveRecyclerState during setup. Card clicks open product details by SKU. Each card shows
 * name, publisher, study count, an optional new/hot tag, and either a discounted price with a
 * struck-through original or just the original price.
 */
package com.syrorio.app.ui.shop.home.provider;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.widget.DrawableBuilder;
import com.valrelia.core.widget.OepLinearLayoutManager;
import com.valrelia.core.widget.decoration.LinearHorizontalSpacingItemDecoration;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.provider.base.ShopBaseItemProvider;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;
import com.syrorio.app.ui.shop.home.view.ETextView;

import java.util.List;

/**
 * 学习资源
 */
public class LearningResourcesItemProvider extends ShopBaseItemProvider<ChannelContentEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Reassigned on every bind to the adapter of the row just bound.
     */
    private LearningResourcesAdapter mAdapter;

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.shop_item_home_list_common;
    }

    @Override
    public void convert(BaseViewHolder helper, ChannelContentEntity entity, int position) {
        // The title follows the app language, choosing among the simplified, traditional and
        // English names. "More" shows only when show_more_flag is 2, and its clicks go to the outer
        // adapter's child click listener.
        helper.setText(R.id.tv_type_name, AppLanguageUtils.Companion.getLanguageString(entity.getName(), entity.getTraditional_name(), entity.getEn_name()))
                .setGone(R.id.tv_more, entity.getShow_more_flag() == 2)
                .addOnClickListener(R.id.tv_more);

        initRecycler(helper, entity.getGoods_list());
    }

    private void initRecycler(BaseViewHolder helper, List<ProductInfoEntity> goods_list) {
        RecyclerView recyclerView = helper.getView(com.valrelia.core.R.id.recycler);
        // Both checks must be empty to treat this as a fresh view; a recycled view takes the diff
        // path instead.
        if (recyclerView.getAdapter() == null && recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new OepLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            saveRecyclerState(recyclerView, helper.getLayoutPosition());
            mAdapter = new LearningResourcesAdapter(goods_list);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
            int margin_16 = ConvertUtils.dp2px(16);
            // The decoration is added only during setup, so rebinding never stacks extra spacing
            // on the same RecyclerView.
            recyclerView.addItemDecoration(new LinearHorizontalSpacingItemDecoration(margin_16, true));
        } else {
            // The cast assumes any adapter on this RecyclerView was installed by the setup branch
            // above.
            mAdapter = (LearningResourcesAdapter) recyclerView.getAdapter();
            LearningResDiffCallback diffCallback = new LearningResDiffCallback(goods_list);
            mAdapter.setNewDiffData(diffCallback);
            scrollToPosition(recyclerView, helper.getLayoutPosition());
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem yields null for a position outside the current data, and such a click is
        // ignored.
        ProductInfoEntity goodsBean = (ProductInfoEntity) adapter.getItem(position);
        if (goodsBean == null) return;
        ShopProductDetailsActivity.start(mContext, goodsBean.getSku_code());
    }

    private static class LearningResourcesAdapter extends BaseQuickAdapter<ProductInfoEntity, BaseViewHolder> {
        /**
         * One gradient is built per adapter and shared by every card it binds.
         */
        private final Drawable drawable;

        public LearningResourcesAdapter(List<ProductInfoEntity> data) {
            super(R.layout.shop_item_home_list_learning_resources, data);
            // -1 is the opaque white color int, so the gradient runs from the primary color to
            // white.
            this.drawable = new DrawableBuilder()
                    .gradualLinear(ColorUtils.getColor(R.color.colorPrimary), -1)
                    .build();
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfoEntity item) {
            ShadowUtils.apply(helper.getView(R.id.root), new ShadowUtils.Config()
                    .setShadowRadius(ConvertUtils.dp2px(4))
                    .setShadowColor(ColorUtils.getColor(R.color.gray_f8))
                    .setShadowSize(ConvertUtils.dp2px(4)));

            View view = helper.getView(R.id.view);
            // Recycled card views keep their background, so it is set only once per view.
            if (view.getBackground() == null) {
                view.setBackground(drawable);
            }
            ETextView textView = helper.getView(R.id.tv_resources_name);

            // The name's first line is indented past the type icon plus 10px, and later lines
            // start at the left edge. With a 60px icon, the first line starts at 70px.
            int view_width = SizeUtils.getMeasuredWidth(helper.getView(R.id.iv_type_icon));
            SpanUtils.with(textView)
                    .append(item.getName())
                    .setLeadingMargin(view_width + 10, 0)
                    .create();

            TextView tv_original_price = helper.getView(R.id.tv_original_price);
            TextView tv_price = helper.getView(R.id.tv_price);
            // The activity price applies while its end time is at or after now. Both prices are
            // truncated to whole numbers, so 99.9 shows as "99".
            if (item.getActivity_end_time() >= TimeUtils.getNowMills()) {
                tv_original_price.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags, which is why anti-aliasing is set alongside
                // strike-through.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_original_price.setText(String.valueOf((int) item.getPrimary_price()));
                tv_price.setText(String.valueOf((int) item.getActivity_price()));
            } else {
                tv_original_price.setVisibility(View.GONE);
                tv_price.setText(String.valueOf((int) item.getPrimary_price()));
            }

            // Tag type 1 shows the "new" text and background, and any other non-null value shows
            // "hot".
            if (item.getTag_type() != null) {
                helper.setText(R.id.tv_tag, item.getTag_type() == 1 ? R.string.good_new : R.string.good_hot)
                        .setBackgroundRes(R.id.tv_tag, item.getTag_type() == 1 ? R.drawable.ic_tag_new : R.drawable.ic_tag_hot);
            }
            // A null tag type hides the tag view, while any non-null type shows it.
            helper.setGone(R.id.tv_tag, item.getTag_type() != null)
                    .setText(R.id.tv_publisher_name, item.getOrganization_name())
                    .setText(R.id.tv_study_num, StringUtils.getString(R.string.shop_list_number_of_studies, item.getSales_volume()));
        }
    }


    /**
     * Drives setNewDiffData when a row is rebound. Items match by id, so each id must be non-null.
     */
    private static class LearningResDiffCallback extends BaseQuickDiffCallback<ProductInfoEntity> {

        public LearningResDiffCallback(List<ProductInfoEntity> newList) {
            super(newList);
        }

        @Override
        protected boolean areItemsTheSame(@NonNull ProductInfoEntity oldItem, @NonNull ProductInfoEntity newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        protected boolean areContentsTheSame(@NonNull ProductInfoEntity oldItem, @NonNull ProductInfoEntity newItem) {
            // If either tag type is null, the contents count as changed and that card rebinds on
            // every update. Otherwise the tag, organization id, sales volume, name and both prices
            // must all be equal.
            return oldItem.getTag_type() != null
                    && newItem.getTag_type() != null
                    && oldItem.getTag_type().equals(newItem.getTag_type())
                    && oldItem.getOrganization_id().equals(newItem.getOrganization_id())
                    && oldItem.getSales_volume() == newItem.getSales_volume()
                    && oldItem.getName().equals(newItem.getName())
                    && oldItem.getActivity_price() == newItem.getActivity_price()
                    && oldItem.getPrimary_price() == newItem.getPrimary_price();
        }
    }
}
