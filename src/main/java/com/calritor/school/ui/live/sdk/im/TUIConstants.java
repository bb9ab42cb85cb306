/*
 * Key names for custom message JSON. ChatMessageParser reads the type and action keys when
 * choosing a bean class.
 */
package com.calritor.school.ui.live.sdk.im;

public class TUIConstants {

    public static final class Message {
        /**
         * 自定义消息字段
         */
        public static final String CUSTOM_BUSINESS_ID_KEY = "type";
        public static final String CUSTOM_ACTION = "action";
        public static final String CUSTOM_DATA = "data";
    }
}
