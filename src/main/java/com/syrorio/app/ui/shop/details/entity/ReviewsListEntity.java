/*
 * Holds one product review as read-only fields: nick_name, head_url, course name, text, score and
 * creation time, plus the replies.
 */
package com.syrorio.app.ui.shop.details.entity;

import java.util.List;

/**
 * One review of a product; the replies are only counted.
 */
public class ReviewsListEntity {

    private String nick_name;
    private String head_url;
    private String course_name;
    private String comment;
    /**
     * A float, so a score such as 4.5 keeps its half point.
     */
    private float score;
    private long create_time;
    /**
     * Elements are plain Objects; only the list itself, such as its size, is usable without a
     * cast.
     */
    private List<Object> comment_reply_vos;

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getComment() {
        return comment;
    }

    public float getScore() {
        return score;
    }

    public long getCreate_time() {
        return create_time;
    }

    public List<Object> getComment_reply_vos() {
        return comment_reply_vos;
    }
}
