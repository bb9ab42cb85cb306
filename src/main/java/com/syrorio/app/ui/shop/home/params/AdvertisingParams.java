/*
 * Snapshots the user's stored grade, subject and interest lists at construction, with location 1
 * when built for home and 2 otherwise.
 */
package com.syrorio.app.ui.shop.home.params;

import com.syrorio.app.component.UserConfigManager;

import java.util.List;

public class AdvertisingParams {
    public List<String> grade_id;
    public List<String> subjects;
    public List<Integer> interests;
    public int location;

    public AdvertisingParams(boolean isHome) {
        grade_id = UserConfigManager.fetchGradeId();
        subjects = UserConfigManager.fetchSubjectIdList();
        interests = UserConfigManager.fetchInterestValueList();
        this.location = isHome ? 1 : 2;

    }
}
