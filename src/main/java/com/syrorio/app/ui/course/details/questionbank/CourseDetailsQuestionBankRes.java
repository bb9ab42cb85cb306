package com.syrorio.app.ui.course.details.questionbank;

import java.util.List;

/**
 * The question bank of a course: a row per lesson, and the count of wrongly answered questions.
 */
public class CourseDetailsQuestionBankRes {

    private int wrong_question_num;
    private List<LessonInfoBean> lesson_info;

    public int getWrong_question_num() {
        return wrong_question_num;
    }

    public List<LessonInfoBean> getLesson_info() {
        return lesson_info;
    }

    /**
     * finish_status: 0 not started, 1 finished (accuracy is an integer percent), 2 unfinished.
     */
    public static class LessonInfoBean {

        private String id;
        private String course_id;
        private String name;
        private int finish_status;
        private String accuracy;
        private int total;

        public String getId() {
            return id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public int getFinish_status() {
            return finish_status;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public int getTotal() {
            return total;
        }
    }
}
