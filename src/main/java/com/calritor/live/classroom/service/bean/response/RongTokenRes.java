package com.calritor.live.classroom.service.bean.response;

/**
 * The chat token of the user, with the user's head image.
 */
public class RongTokenRes {
    private String token;
    private String head_url;

    public String getToken() {
        return token;
    }

    public String getHead_url() {
        return head_url;
    }
}
