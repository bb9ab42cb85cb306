/*
 * Carries the verification type as a request body, returned as the object itself.
 */
package com.syrorio.app.ui.user.info;

import com.valrelia.core.base.BaseParams;

public class VerifyPhoneParams extends BaseParams {

    public int type;

    @Override
    protected Object requestBody() {
        return this;
    }
}
