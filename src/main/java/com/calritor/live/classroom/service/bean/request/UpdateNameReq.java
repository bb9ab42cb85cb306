/*
 * Body for LiveService.updateUserName, carrying only the new nickname.
 */
package com.calritor.live.classroom.service.bean.request;

/**
 * 更新名称入参
 */
public class UpdateNameReq {
    public String nick_name;
}
