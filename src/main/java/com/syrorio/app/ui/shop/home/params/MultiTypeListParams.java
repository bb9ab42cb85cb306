/*
 * Request parameters for a multi-type list, capturing grade, subjects, interests and location once
 * at construction. The caller then picks one of three group methods to choose which list type keys
 * are asked for. Each group method clears list_type before adding, so a later call replaces the
 * earlier selection rather than appending, and until one runs list_type is empty. The request body
 * is this object itself, carrying both public and private fields.
 */
package com.syrorio.app.ui.shop.home.params;

import com.valrelia.core.base.BaseParams;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.ui.main.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeListParams extends BaseParams {
    public List<String> list_type = new ArrayList<>();
    private final List<String> grade;
    public List<String> subjects;
    private final List<Integer> interests;
    /**
     * Read once when the object is created, so a later location change needs a new instance.
     */
    public int position = LocationHelper.Companion.getLocation();

    public MultiTypeListParams() {
        this.grade = UserConfigManager.fetchGradeId();
        subjects = UserConfigManager.fetchSubjectIdList();
        interests = UserConfigManager.fetchInterestValueList();
    }

    public void group1() {
        list_type.clear();
        list_type.add("hot_course");
        list_type.add("teacher_intro");
        list_type.add("base_goods");
    }

    public void group2() {
        list_type.clear();
        list_type.add("praise_course");
        list_type.add("free_course");
    }

    public void group3() {
        list_type.clear();
        list_type.add("discount_course");
        list_type.add("learning_resources");
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}
