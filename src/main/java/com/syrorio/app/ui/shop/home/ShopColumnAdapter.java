/*
 * Picks a view type for each channel section on the shop home page and registers the item
 * providers that render those types. getViewType normally passes through the entity's own type.
 * The exception is type 1, which is remapped to 9 when its first product's section is 2 or 3. The
 * constructor stores the lifecycle owner before calling finishInitialize, because provider
 * registration runs from there and the banner providers need that owner.
 */
package com.syrorio.app.ui.shop.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.syrorio.app.ui.shop.home.provider.ActiveDemandCourseItemProvider;
import com.syrorio.app.ui.shop.home.provider.BannerItemProvider;
import com.syrorio.app.ui.shop.home.provider.FreeCourseItemProvider;
import com.syrorio.app.ui.shop.home.provider.GoodCourseItemProvider;
import com.syrorio.app.ui.shop.home.provider.LearningResourcesItemProvider;
import com.syrorio.app.ui.shop.home.provider.ProductCommonItemProvider;
import com.syrorio.app.ui.shop.home.provider.TeacherRecommendItemProvider;
import com.syrorio.app.ui.shop.home.response.ChannelContentEntity;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

import java.util.Collections;
import java.util.List;

public class ShopColumnAdapter extends MultipleItemRvAdapter<ChannelContentEntity, BaseViewHolder> {

    /**
     * Passed to both banner providers so they can tie their work to the host's lifecycle.
     */
    private final LifecycleOwner lifecycleOwner;

    public ShopColumnAdapter(@NonNull LifecycleOwner lifecycleOwner) {
        // Starts empty; data is supplied later through the adapter's data setters.
        super(Collections.emptyList());

        this.lifecycleOwner = lifecycleOwner;

        // Must come after lifecycleOwner is assigned, or the banner providers would be registered
        // with a null owner.
        finishInitialize();
    }

    @Override
    protected int getViewType(ChannelContentEntity channelContentEntity) {

        int type = channelContentEntity.getType();

        if (type == 1) {
            List<ProductInfoEntity> goodsList = channelContentEntity.getGoods_list();
            // Only the first product is checked, so an empty or null goods list keeps type 1. For
            // example, type 1 with a first product in section 3 becomes 9, and in section 1 it
            // stays 1.
            if (
                    CollectionUtils.isNotEmpty(goodsList)
                            && (goodsList.get(0).getSection() == 2 || goodsList.get(0).getSection() == 3)
            ) {
                type = 9;
            }
        }

        return type;
    }

    @Override
    public void registerItemProvider() {
        // Two banner providers differ only in their int argument, giving one provider for each of
        // two variants.
        mProviderDelegate.registerProvider(new BannerItemProvider(lifecycleOwner, 2));
        mProviderDelegate.registerProvider(new BannerItemProvider(lifecycleOwner, 3));
        mProviderDelegate.registerProvider(new ProductCommonItemProvider());
        mProviderDelegate.registerProvider(new ActiveDemandCourseItemProvider());
        mProviderDelegate.registerProvider(new TeacherRecommendItemProvider());
        mProviderDelegate.registerProvider(new GoodCourseItemProvider());
        mProviderDelegate.registerProvider(new FreeCourseItemProvider());
        mProviderDelegate.registerProvider(new LearningResourcesItemProvider());
    }
}
