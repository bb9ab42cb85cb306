/*
 * Order request parameters whose requestBody is the object itself, so the public sku_code field
 * forms the body.
 */
package com.syrorio.app.ui.shop.details.entity;

import com.valrelia.core.base.BaseParams;

public class CreateOrderParams extends BaseParams {

    public String sku_code;

    @Override
    protected Object requestBody() {
        return this;
    }
}
