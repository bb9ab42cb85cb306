/*
 * Request that identifies one forum question by its id.
 */
package com.syrorio.app.ui.course.details.forum.request;

import com.valrelia.core.base.BaseParams;

public class InformParams extends BaseParams {
    public String discussion_question_id;

    @Override
    protected Object requestBody() {
        // The object itself is the body.
        return this;
    }
}
