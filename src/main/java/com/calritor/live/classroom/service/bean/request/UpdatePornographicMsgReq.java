/*
 * Body for LiveService.updatePornographicMsg; status stays 0 unless assigned.
 */
package com.calritor.live.classroom.service.bean.request;

/**
 * 更新鉴定任务接口参数
 */
public class UpdatePornographicMsgReq {
    public int status;
    public String id;

}
