/*
 * Request for posting a new forum topic under a course lesson, with optional image URLs.
 */
package com.syrorio.app.ui.course.details.forum.request;

import com.valrelia.core.base.BaseParams;

import java.util.ArrayList;
import java.util.List;

public class ReleaseParams extends BaseParams {
    public String course_id;
    public String lesson_id;
    public String topic;
    public List<String> urls = new ArrayList<>();

    @Override
    protected Object requestBody() {
        // The public fields of this object form the posted body.
        return this;
    }
}
