/*
 * Result bean for LiveService.fetchRoomInfo, describing one lesson room: its teacher, times,
 * status, type and user count. Its private fields go through getters and setters that store and
 * return values unchanged. Time fields are longs and uids are ints, so unset values read as 0. The
 * exception is actual_begin_time, a boxed Long, which reads as null.
 */
package com.calritor.live.classroom.service.bean.response;

public class RoomInfo {

    /**
     * 教室信息
     */

    private String id;
    private String name;
    private String teacher_id;
    private String teacher_name;
    /**
     * Paired with onlive_end_time; nothing in this class checks that begin comes before end.
     */
    private long onlive_begin_time;
    private long onlive_end_time;
    /**
     * Two separate teacher uids, one for screen and one for studio; both default to 0 when absent.
     */
    private int teacher_screen_uid;
    private int teacher_studio_uid;
    /**
     * Stored as given; setLesson_user_num accepts any int, including negatives.
     */
    private int lesson_user_num;
    /**
     * Status and type are raw ints with no constants or range checks here.
     */
    private int onlive_status;
    private int type;
    private String teacher_head_url;
    /**
     * 课程ID
     */
    private String course_id;
    /**
     * 实际开始时间
     */
    private Long actual_begin_time;
    /**
     * 实际结束时间
     */
    private long actual_end_time;

    public String getTeacher_head_url() {
        return teacher_head_url;
    }

    public void setTeacher_head_url(String teacher_head_url) {
        this.teacher_head_url = teacher_head_url;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public int getTeacher_screen_uid() {
        return teacher_screen_uid;
    }

    public void setTeacher_screen_uid(int teacher_screen_uid) {
        this.teacher_screen_uid = teacher_screen_uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOnlive_begin_time() {
        return onlive_begin_time;
    }

    public void setOnlive_begin_time(long onlive_begin_time) {
        this.onlive_begin_time = onlive_begin_time;
    }

    public long getOnlive_end_time() {
        return onlive_end_time;
    }

    public void setOnlive_end_time(long onlive_end_time) {
        this.onlive_end_time = onlive_end_time;
    }

    public int getOnlive_status() {
        return onlive_status;
    }

    public void setOnlive_status(int onlive_status) {
        this.onlive_status = onlive_status;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getTeacher_studio_uid() {
        return teacher_studio_uid;
    }

    public void setTeacher_studio_uid(int teacher_studio_uid) {
        this.teacher_studio_uid = teacher_studio_uid;
    }

    /**
     * Returns the boxed Long as it is, possibly null. Assigning it to a long, or doing arithmetic
     * on it, unboxes it and throws NullPointerException when it is null.
     */
    public Long getActual_begin_time() {
        return actual_begin_time;
    }

    public void setActual_begin_time(Long actual_begin_time) {
        this.actual_begin_time = actual_begin_time;
    }

    /**
     * Primitive, unlike the begin time, so an unset end time cannot be told apart from 0.
     */
    public long getActual_end_time() {
        return actual_end_time;
    }

    public void setActual_end_time(long actual_end_time) {
        this.actual_end_time = actual_end_time;
    }

    public int getLesson_user_num() {
        return lesson_user_num;
    }

    public void setLesson_user_num(int lesson_user_num) {
        this.lesson_user_num = lesson_user_num;
    }
}
