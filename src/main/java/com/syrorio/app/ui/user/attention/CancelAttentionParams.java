/*
 * Request body for changing a follow state; requestBody returns the object itself, so its public
 * fields make up what is sent.
 */
package com.syrorio.app.ui.user.attention;

import com.valrelia.core.base.BaseParams;

public class CancelAttentionParams extends BaseParams {
    public String target_id;
    /**
     * 1为用户，2为讲师
     */
    public int target_type;
    public int attention_status;

    public CancelAttentionParams(boolean teacher) {
        // true gives target type 2 and false gives 1.
        target_type = teacher ? 2 : 1;
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}
