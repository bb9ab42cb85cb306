/*
 * Reuses the shared product provider's rendering, distinguishing these rows only by view type 6.
 */
package com.syrorio.app.ui.shop.home.provider;

import com.syrorio.app.ui.shop.home.provider.base.ShopProductBaseItemProvider;

/**
 * 主动需求商品
 */
public class ActiveDemandCourseItemProvider extends ShopProductBaseItemProvider {
    @Override
    public int viewType() {
        return 6;
    }
}
