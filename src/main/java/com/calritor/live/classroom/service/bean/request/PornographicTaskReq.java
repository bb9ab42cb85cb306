/*
 * Public-field bean passed as the @Body of LiveService.openPornographicTask and filled directly,
 * without setters.
 */
package com.calritor.live.classroom.service.bean.request;

/**
 * 开启鉴定任务接口参数
 */
public class PornographicTaskReq {
    public long uuid;
    public String course_id;
    public String course_name;
    public String lesson_id;
    public String lesson_name;
    public int user_type;
    public String user_id;

}
