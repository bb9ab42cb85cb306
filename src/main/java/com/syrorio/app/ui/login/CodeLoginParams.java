/*
 * Request body for an SMS-code login; checkLocation compares the chosen zone with a location read
 * once when the object is built.
 */
package com.syrorio.app.ui.login;

import com.valrelia.core.base.BaseParams;
import com.syrorio.app.ui.main.LocationHelper;

public class CodeLoginParams extends BaseParams {
    public String zone;
    public String verify_code;
    public String phone;
    private int location = LocationHelper.Companion.getLocation();


    /**
     * Returns 1 for zone 852 with location 1, 2 for any other zone with location 2, and 0
     * otherwise; zone must be set first, since a null zone throws.
     */
    public int checkLocation() {
        if (zone.equals("852")) {
            if (location == 1) return 1;
        } else {
            if (location == 2) return 2;
        }
        return 0;
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}
