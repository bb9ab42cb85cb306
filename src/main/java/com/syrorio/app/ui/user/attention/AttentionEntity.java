package com.syrorio.app.ui.user.attention;

/**
 * A message of a followed teacher; message is a DynamicEntity as JSON.
 */
public class AttentionEntity {

    private String message;
    private long create_time;

    public String getMessage() {
        return message;
    }

    public long getCreate_time() {
        return create_time;
    }
}
