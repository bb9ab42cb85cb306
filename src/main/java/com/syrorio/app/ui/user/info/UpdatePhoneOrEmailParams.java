/*
 * Parameters for a phone or email update; the screen sets the user or contact fields plus status,
 * and requestBody returns this same object.
 */
package com.syrorio.app.ui.user.info;

import com.valrelia.core.base.BaseParams;

public class UpdatePhoneOrEmailParams extends BaseParams {
    public String phone;
    public String email;
    public String zone;
    public String verification_code;
    public int status;
    public String contact_phone;
    public String contact_zone;

    @Override
    protected Object requestBody() {
        return this;
    }
}
