/*
 * Holds a lesson id, an online time and a finish status that defaults to 0, and sends itself as
 * the request body.
 */
package com.syrorio.app.ui.course.details.outline;

import com.valrelia.core.base.BaseParams;

public class RecordCourseTimeParams extends BaseParams {

    public int finish_status = 0;
    public String lesson_id;
    public int online_time;

    @Override
    protected Object requestBody() {
        return this;
    }
}
