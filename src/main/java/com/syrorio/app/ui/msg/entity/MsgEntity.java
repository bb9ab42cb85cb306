package com.syrorio.app.ui.msg.entity;

/**
 * A message of the message centre; message is the JSON of its type's entity.
 */
public class MsgEntity {

    private String message;
    private long create_time;

    public String getMessage() {
        return message;
    }

    public long getCreate_time() {
        return create_time;
    }
}
