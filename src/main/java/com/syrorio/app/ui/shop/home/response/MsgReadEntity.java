/*
 * Holds three per-kind notice counts and reports their sum as the total.
 */
package com.syrorio.app.ui.shop.home.response;

public class MsgReadEntity {
    private int total;
    private int activity_notice_num;
    private int lesson_notice_num;
    private int system_notice_num;

    public int getTotal() {
        // Recomputes the sum on each call instead of reading the total field, e.g. 2 activity, 3
        // lesson and 0 system notices give 5; no setter exists for a total.
        return getActivity_notice_num() + getLesson_notice_num() + getSystem_notice_num();
    }

    public int getActivity_notice_num() {
        return activity_notice_num;
    }

    public void setActivity_notice_num(int activity_notice_num) {
        this.activity_notice_num = activity_notice_num;
    }

    public int getLesson_notice_num() {
        return lesson_notice_num;
    }

    public void setLesson_notice_num(int lesson_notice_num) {
        this.lesson_notice_num = lesson_notice_num;
    }

    public int getSystem_notice_num ()  {
        return system_notice_num;
    }

    public void setSystem_notice_num(int system_notice_num) {
        this.system_notice_num = system_notice_num;
    }
}
