/*
 * Parses an answer-end event into an AnswerResult holding two string lists, the correct answer and
 * the user's answer, and passes it to the listener's onSolverEnd.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 答题结束：正确答案和用户的答案
 */
public class SolverEndRESTCustomBean extends TUIRESTCustomBean {
    private AnswerResult answerResult;

    @Override
    public void onProcessMessage(String data) {
        answerResult = GsonUtils.fromJson(data, AnswerResult.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        // Delivered only while the listener is alive and parsing produced a result. Either list
        // inside may still be null if the JSON lacks it.
        if (listener != null && listener.get() != null && answerResult != null) {
            listener.get().onSolverEnd(answerResult);
        }
    }

    public static class AnswerResult {
        private List<String> answer;
        private List<String> userAnswer;

        public List<String> getAnswer() {
            return answer;
        }

        public List<String> getUserAnswer() {
            return userAnswer;
        }
    }
}
