/*
 * Request payload for rating a course and its teacher. requestBody returns the object itself, and
 * both scores default to 0, which is read as unrated.
 */
package com.calritor.live;

import com.valrelia.core.base.BaseParams;

import java.io.Serializable;

public class EvaluationParams extends BaseParams implements Serializable {
    public String course_id;
    public float course_score = 0;
    public float teacher_score = 0;
    public String course_comment;
    public String teacher_comment;

    @Override
    protected Object requestBody() {
        return this;
    }
}
