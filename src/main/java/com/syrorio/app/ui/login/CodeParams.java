/*
 * Request body that carries the zone and phone number for sending an SMS code.
 */
package com.syrorio.app.ui.login;

import com.valrelia.core.base.BaseParams;

public class CodeParams extends BaseParams {
    public String zone;
    public String phone;

    @Override
    protected Object requestBody() {
        return this;
    }
}
