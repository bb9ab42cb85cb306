/*
 * Serializable data holder for a notice returned by the notices request. MainActivity reads its
 * status, tip flag, update seconds and id to pick which dialog to show and when to confirm the
 * update, and the object is passed into the announcement dialog.
 */
package com.syrorio.app.ui.main;

import java.io.Serializable;

public class AnnouncementEntity implements Serializable {
    private String id;
    private long tip_start_time;
    private long tip_end_time;
    private String content;
    private long update_start_time;
    private long update_end_time;
    /**
     * MainActivity shows the announcement for status 1 with tip_flag 0 and for status 3, and sets
     * 3 itself after a successful update confirmation.
     */
    private int status;
    /**
     * Delay before the update countdown fires; MainActivity adds two seconds, so 10 gives a 12000
     * ms countdown.
     */
    private int update_second;
    private int tip_flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTip_start_time() {
        return tip_start_time;
    }

    public void setTip_start_time(long tip_start_time) {
        this.tip_start_time = tip_start_time;
    }

    public long getTip_end_time() {
        return tip_end_time;
    }

    public void setTip_end_time(long tip_end_time) {
        this.tip_end_time = tip_end_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdate_start_time() {
        return update_start_time;
    }

    public void setUpdate_start_time(long update_start_time) {
        this.update_start_time = update_start_time;
    }

    public long getUpdate_end_time() {
        return update_end_time;
    }

    public void setUpdate_end_time(long update_end_time) {
        this.update_end_time = update_end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpdate_second() {
        return update_second;
    }

    public void setUpdate_second(int update_second) {
        this.update_second = update_second;
    }

    public int getTip_flag() {
        return tip_flag;
    }

    public void setTip_flag(int tip_flag) {
        this.tip_flag = tip_flag;
    }
}
