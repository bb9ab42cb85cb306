package com.syrorio.app.ui.shop.home.response;

/**
 * The time-limited sale block: its picture and the end of the latest active sale (ms).
 */
public class TimeLimitEntity {

    private String img_url;
    private long last_active_end_time;

    public String getImg_url() {
        return img_url;
    }

    public long getLast_active_end_time() {
        return last_active_end_time;
    }
}
