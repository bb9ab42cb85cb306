/*
 * Holds the grade ids, subject ids and interest values of an update request; requestBody returns
 * the object itself, so these three lists form the body.
 */
package com.syrorio.app.ui.init;

import com.valrelia.core.base.BaseParams;

import java.util.ArrayList;
import java.util.List;

public class UpdateConstParams extends BaseParams {

    public List<String> grade = new ArrayList<>();

    public List<String> subjects = new ArrayList<>();

    public List<Integer> interests = new ArrayList<>();

    @Override
    protected Object requestBody() {
        return this;
    }
}
