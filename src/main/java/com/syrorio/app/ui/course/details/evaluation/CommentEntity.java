package com.syrorio.app.ui.course.details.evaluation;

/**
 * The user's own review of a course and of its teacher; both are null until written.
 */
public class CommentEntity {

    private CommentBean courseComment;
    private CommentBean teacherComment;

    public CommentBean getCourseComment() {
        return courseComment;
    }

    public CommentBean getTeacherComment() {
        return teacherComment;
    }

    public static class CommentBean {

        private String comment;
        private float score;

        public String getComment() {
            return comment;
        }

        public float getScore() {
            return score;
        }
    }
}
