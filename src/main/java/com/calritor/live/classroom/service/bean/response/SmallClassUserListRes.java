/*
 * Holds one small-class student; its snake_case fields are filled from outside and read only
 * through getters.
 */
package com.calritor.live.classroom.service.bean.response;

/**
 * A student of a small-class lesson.
 */
public class SmallClassUserListRes {
    private int studio_uid;
    private String head_url;
    private String user_name;

    public int getStudio_uid() {
        return studio_uid;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getUser_name() {
        return user_name;
    }
}
