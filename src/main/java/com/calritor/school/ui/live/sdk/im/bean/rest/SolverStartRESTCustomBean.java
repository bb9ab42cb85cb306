/*
 * Parses a question-start event into a SolverStartMessage and forwards it to the listener's
 * onSolverStart.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

import com.blankj.utilcode.util.GsonUtils;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 答题开始
 */
public class SolverStartRESTCustomBean extends TUIRESTCustomBean {
    private SolverStartMessage solverStartMessage;

    @Override
    public void onProcessMessage(String data) {
        solverStartMessage = GsonUtils.fromJson(data, SolverStartMessage.class);
    }

    @Override
    public void onTriggerListener(WeakReference<GroupCustomEventListener> listener) {
        // Skipped when the listener reference is cleared or the data did not parse.
        if (listener != null && listener.get() != null && solverStartMessage != null) {
            listener.get().onSolverStart(solverStartMessage);
        }
    }

    /**
     * answerType 1 为单选；selectionList 是选项，option 是已选的答案，questionId 是题目 id
     */
    public static class SolverStartMessage {
        private int answerType;
        private List<String> selectionList;
        /**
         * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
         * list or a map. Readers must check its runtime type before using it.
         */
        private Object option;
        private String questionId;

        public int getAnswerType() {
            return answerType;
        }

        public List<String> getSelectionList() {
            return selectionList;
        }

        public Object getOption() {
            return option;
        }

        public String getQuestionId() {
            return questionId;
        }
    }
}
