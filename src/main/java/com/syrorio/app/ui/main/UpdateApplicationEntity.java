package com.syrorio.app.ui.main;

/**
 * A new version of the app: update_action 0 none, 2 forced.
 */
public class UpdateApplicationEntity {

    private int update_action;
    private String description;
    private String android_url;

    public int getUpdate_action() {
        return update_action;
    }

    public String getDescription() {
        return description;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
