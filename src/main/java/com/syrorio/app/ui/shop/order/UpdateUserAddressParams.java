/*
 * Request parameters for saving or updating a user address. requestBody returns the object itself,
 * so its public fields form the body.
 */
package com.syrorio.app.ui.shop.order;

import com.valrelia.core.base.BaseParams;

public class UpdateUserAddressParams extends BaseParams {
    public String id;
    public String username;
    public String zone;
    public String phone;
    public String address;
    public String email;

    @Override
    protected Object requestBody() {
        return this;
    }
}
