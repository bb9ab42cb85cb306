/*
 * Holds a class reminder: the lesson, its class type, title and teacher with portrait, and the
 * start and end times. begin_time and end_time are raw longs, and no unit conversion or checking
 * happens here.
 */
package com.syrorio.app.ui.msg.entity;

/**
 * A class reminder, parsed from MsgEntity's message.
 */
public class AttendClassHintEntity {

    private String lesson_id;
    private int class_type;
    private String title;
    private String teacher_name;
    private String head_img;
    private long begin_time;
    private long end_time;

    public String getLesson_id() {
        return lesson_id;
    }

    public int getClass_type() {
        return class_type;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
