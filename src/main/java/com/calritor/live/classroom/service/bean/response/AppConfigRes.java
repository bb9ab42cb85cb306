/*
 * Config bean; appId is static, so every instance shares one value.
 */
package com.calritor.live.classroom.service.bean.response;

import java.util.Map;

/**
 * app配置响应实体
 */
public class AppConfigRes {
    public static String appId;
    public Map<String, Map<Integer, String>> multiLanguage;
}
