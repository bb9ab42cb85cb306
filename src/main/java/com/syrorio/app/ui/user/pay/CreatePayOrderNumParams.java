/*
 * Parameters for creating a pay order. requestBody returns the object itself, so the public
 * coin_config_id field is what gets sent.
 */
package com.syrorio.app.ui.user.pay;

import com.valrelia.core.base.BaseParams;

public class CreatePayOrderNumParams extends BaseParams {
    public String coin_config_id;

    @Override
    protected Object requestBody() {
        return this;
    }
}
