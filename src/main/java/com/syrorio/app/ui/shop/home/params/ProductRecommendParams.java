/*
 * Recommendation parameters built from current location and subjects, with sku_code set by the
 * caller afterwards. Grade is filled only for a logged-in user with a non-empty stored grade list,
 * and is otherwise null.
 */
package com.syrorio.app.ui.shop.home.params;

import com.blankj.utilcode.util.CollectionUtils;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.main.LocationHelper;

import java.util.List;

public class ProductRecommendParams {
    private List<String> grade;
    private final List<String> subjects;
    private int position;
    public String sku_code;

    public ProductRecommendParams() {
        this.position = LocationHelper.Companion.getLocation();
        this.subjects = UserConfigManager.fetchSubjectIdList();
        List<String> stringList = UserConfigManager.fetchGradeId();
        if (!CollectionUtils.isEmpty(stringList) && SyncClassLoginManager.INSTANCE.isLogin()){
            this.grade = stringList;
        }
    }
}
