/*
 * Holds one courseware entry; its snake_case fields are filled from outside and read through
 * getters. Compare status with 1 before treating the courseware as ready.
 */
package com.calritor.live.classroom.service.bean.response;

/**
 * One courseware of a lesson. status: 1 ready, 2 converting, 3 conversion failed.
 */
public class CourseWareListRes {
    private String courseware_id;
    private String courseware_store_id;
    private String title;
    private int status;

    public String getCourseware_id() {
        return courseware_id;
    }

    public String getCourseware_store_id() {
        return courseware_store_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
