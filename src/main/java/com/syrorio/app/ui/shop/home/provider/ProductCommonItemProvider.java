/*
 * Reuses the shared product provider's rendering, distinguishing these rows only by view type 1.
 */
package com.syrorio.app.ui.shop.home.provider;

import com.syrorio.app.ui.shop.home.provider.base.ShopProductBaseItemProvider;

/**
 * 普通商品
 */
public class ProductCommonItemProvider extends ShopProductBaseItemProvider {
    @Override
    public int viewType() {
        return 1;
    }
}
