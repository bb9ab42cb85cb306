/*
 * Reuses the shared product provider's rendering, distinguishing these rows only by view type 8.
 */
package com.syrorio.app.ui.shop.home.provider;

import com.syrorio.app.ui.shop.home.provider.base.ShopProductBaseItemProvider;

/**
 * 免费课程商品
 */
public class FreeCourseItemProvider extends ShopProductBaseItemProvider {
    @Override
    public int viewType() {
        return 8;
    }
}
