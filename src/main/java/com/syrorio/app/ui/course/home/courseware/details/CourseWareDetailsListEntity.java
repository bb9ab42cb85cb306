/*
 * Holds one file of a courseware store. Both ids point back to where the file belongs, and status
 * and download_flag decide whether it can be opened or fetched.
 */
package com.syrorio.app.ui.course.home.courseware.details;

/**
 * A courseware file: status 1 ready, 2 converting, 3 failed; url is given when download_flag is 1.
 */
public class CourseWareDetailsListEntity {

    private String courseware_id;
    private String courseware_store_id;
    private String title;
    private int status;
    private int download_flag;
    private String url;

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

    public int getDownload_flag() {
        return download_flag;
    }

    /**
     * url is only meant to be used when download_flag is 1. Otherwise it may be null.
     */
    public String getUrl() {
        return url;
    }
}
