/*
 * Request for answering a forum question, carrying the question, answer text, reply target, goods
 * id, type and image URLs.
 */
package com.syrorio.app.ui.course.details.forum.request;

import com.valrelia.core.base.BaseParams;

import java.util.ArrayList;
import java.util.List;

public class AnswerParams extends BaseParams {
    public String discussion_question_id;
    public String answer;
    public String be_reply_id;
    public String goods_id;
    public int type;
    public List<String> urls = new ArrayList<>();

    @Override
    protected Object requestBody() {
        // Returning this sends the object's own public fields as the request body.
        return this;
    }
}
