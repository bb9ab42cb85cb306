/*
 * Holds the header data of a bought course: the course text, its teacher, the user's progress,
 * rank and scores, and the organization's name. There are only getters, so every value stays as it
 * was parsed.
 */
package com.syrorio.app.ui.course.details.outline;

/**
 * The header of a bought course: its teacher, progress, rank and description.
 */
public class CourseOutlineEntity {

    private String name;
    private String description;
    /**
     * class_type and play_type are kept as raw numbers; this class gives them no meaning and does
     * no checking.
     */
    private int class_type;
    private int play_type;
    private String teacher_id;
    private String teacher_name;
    private String question_store_id;
    /**
     * The progress, rank, user count, score and lesson count are plain ints, so a value missing
     * from the data reads as 0.
     */
    private int progress_rate;
    private int score_rank;
    private int user_num;
    private int answer_score;
    private int lesson_num;
    private OrganizationBean organization;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getClass_type() {
        return class_type;
    }

    public int getPlay_type() {
        return play_type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getQuestion_store_id() {
        return question_store_id;
    }

    public int getProgress_rate() {
        return progress_rate;
    }

    public int getScore_rank() {
        return score_rank;
    }

    public int getUser_num() {
        return user_num;
    }

    public int getAnswer_score() {
        return answer_score;
    }

    public int getLesson_num() {
        return lesson_num;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    /**
     * The organization is nested with only its name, and it is null when the data has no
     * organization object.
     */
    public static class OrganizationBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
