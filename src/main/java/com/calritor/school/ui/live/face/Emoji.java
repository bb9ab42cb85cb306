package com.calritor.school.ui.live.face;

import android.graphics.Bitmap;

/**
 * One emoji: its picture and the filter text (the key from emoji_filter_key) that stands for it
 * in a message.
 */
public class Emoji {
    private Bitmap icon;
    private String filter;

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
