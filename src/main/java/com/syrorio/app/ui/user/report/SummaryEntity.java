/*
 * Three counters from the summary request; the fragment splits total_time and week_time by 60 as
 * minutes, and shows course_num as a plain count.
 */
package com.syrorio.app.ui.user.report;

public class SummaryEntity {

    private int total_time;
    private int course_num;
    private int week_time;

    public int getTotal_time() {
        return total_time;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    public int getCourse_num() {
        return course_num;
    }

    public void setCourse_num(int course_num) {
        this.course_num = course_num;
    }

    public int getWeek_time() {
        return week_time;
    }

    public void setWeek_time(int week_time) {
        this.week_time = week_time;
    }
}
