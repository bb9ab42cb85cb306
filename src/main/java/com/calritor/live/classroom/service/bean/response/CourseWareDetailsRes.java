package com.calritor.live.classroom.service.bean.response;

/**
 * One page of a courseware, as an image.
 */
public class CourseWareDetailsRes {
    private String picture_url;

    public String getPicture_url() {
        return picture_url;
    }
}
