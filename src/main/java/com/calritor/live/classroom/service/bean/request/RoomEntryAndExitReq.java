/*
 * Single-field body shared by LiveService.roomEntry and LiveService.roomExit.
 */
package com.calritor.live.classroom.service.bean.request;

/**
 * 房间进出接口参数
 */
public class RoomEntryAndExitReq {
    public String lesson_id;
}
