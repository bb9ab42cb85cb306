package com.syrorio.app.ui.msg.entity;

/**
 * A system notice, parsed from MsgEntity's message.
 */
public class SystemNoticeEntity {

    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
