/*
 * Holds the appreciate flag and appreciate count as plain integers, read and written through
 * getters and setters.
 */
package com.syrorio.app.ui.course.details.forum.response;

public class LikedRes {

    private int appreciate_flag;
    private int appreciate_num;

    public int getAppreciate_flag() {
        return appreciate_flag;
    }

    public void setAppreciate_flag(int appreciate_flag) {
        this.appreciate_flag = appreciate_flag;
    }

    public int getAppreciate_num() {
        return appreciate_num;
    }

    public void setAppreciate_num(int appreciate_num) {
        this.appreciate_num = appreciate_num;
    }
}
