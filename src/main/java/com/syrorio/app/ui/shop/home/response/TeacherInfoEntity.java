/*
 * Holds one teacher card with nested subject and statistics beans, each exposed only through
 * getters. SubjectsBean keeps a subject's name in three variants, and StatisticsBean keeps the
 * score with the student and course counts. RelatedTeacherEntity has the same shape but declares
 * its own nested classes, so an instance of one is never an instance of the other.
 */
package com.syrorio.app.ui.shop.home.response;

import java.util.List;

/**
 * A teacher card: channel recommendations, product lecturers and recommended teachers.
 */
public class TeacherInfoEntity {

    private String id;
    private String name;
    private String head_url;
    private String motto;
    /**
     * Boxed, so it is null when absent; unbox it only after a null check.
     */
    private Integer tag_type;
    private String organization_id;
    private String organization_name;
    private List<SubjectsBean> subjects;
    /**
     * subjects and statistics may both be null, so check each before reading into it.
     */
    private StatisticsBean statistics;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getMotto() {
        return motto;
    }

    public Integer getTag_type() {
        return tag_type;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public String getOrganization_name() {
        return organization_name;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public static class SubjectsBean {

        private String name;
        private String traditional_name;
        private String en_name;

        public String getName() {
            return name;
        }

        public String getTraditional_name() {
            return traditional_name;
        }

        public String getEn_name() {
            return en_name;
        }
    }

    public static class StatisticsBean {

        /**
         * Boxed, unlike the two counts, so a missing score stays null instead of reading 0.0.
         */
        private Double score;
        private int student_num;
        private int course_num;

        public Double getScore() {
            return score;
        }

        public int getStudent_num() {
            return student_num;
        }

        public int getCourse_num() {
            return course_num;
        }
    }
}
