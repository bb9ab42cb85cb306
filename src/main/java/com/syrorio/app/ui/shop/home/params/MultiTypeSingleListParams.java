/*
 * Request parameters for a single list type that the caller sets in list_type; the body is this
 * object itself. Grade is attached only when the stored grade list is non-empty and the user is
 * logged in; otherwise it stays null.
 */
package com.syrorio.app.ui.shop.home.params;

import com.blankj.utilcode.util.CollectionUtils;
import com.valrelia.core.base.BaseParams;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.main.LocationHelper;

import java.util.List;

public class MultiTypeSingleListParams extends BaseParams {
    public String list_type;
    public int position = LocationHelper.Companion.getLocation();
    private List<String> grade;

    public MultiTypeSingleListParams() {
        List<String> stringList = UserConfigManager.fetchGradeId();
        if (!CollectionUtils.isEmpty(stringList) && SyncClassLoginManager.INSTANCE.isLogin()) {
            grade = stringList;
        }
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}
