/*
 * Profile update body; requestBody returns the object itself, and each caller sets only the fields
 * it changes.
 */
package com.syrorio.app.ui.user.info;

import com.valrelia.core.base.BaseParams;

public class UpdateInfoParams extends BaseParams {
    public String head_url;
    public String nick_name;
    public String contact_name;
    public Integer sex;
    public Integer sms_flag=null;

    @Override
    protected Object requestBody() {
        return this;
    }
}
