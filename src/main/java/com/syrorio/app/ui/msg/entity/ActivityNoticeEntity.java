/*
 * Holds an activity notice: its title, body text and image address, read only through getters.
 */
package com.syrorio.app.ui.msg.entity;

/**
 * An activity notice, parsed from MsgEntity's message.
 */
public class ActivityNoticeEntity {

    private String title;
    private String text;
    private String img_url;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImg_url() {
        return img_url;
    }
}
