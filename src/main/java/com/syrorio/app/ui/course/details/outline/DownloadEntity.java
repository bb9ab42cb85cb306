/*
 * Holds one downloadable courseware file: the title to show and the address to fetch.
 */
package com.syrorio.app.ui.course.details.outline;

/**
 * A courseware file to download.
 */
public class DownloadEntity {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
