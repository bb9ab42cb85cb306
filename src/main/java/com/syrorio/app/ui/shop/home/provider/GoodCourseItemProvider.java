/*
 * Reuses the shared product provider's rendering, distinguishing these rows only by view type 7.
 */
package com.syrorio.app.ui.shop.home.provider;

import com.syrorio.app.ui.shop.home.provider.base.ShopProductBaseItemProvider;

/**
 * 好评课程商品
 */
public class GoodCourseItemProvider extends ShopProductBaseItemProvider {
    @Override
    public int viewType() {
        return 7;
    }
}
