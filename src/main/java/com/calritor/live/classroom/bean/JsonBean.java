package com.calritor.live.classroom.bean;

import com.blankj.utilcode.util.GsonUtils;

/**
 * A bean read from a JSON message.
 */
public class JsonBean {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonUtils.fromJson(json, clazz);
    }
}
