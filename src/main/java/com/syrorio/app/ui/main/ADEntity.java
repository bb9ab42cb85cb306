package com.syrorio.app.ui.main;

/**
 * The start advertisement: type "1" is an image, any other a video; url is the link a tap opens.
 */
public class ADEntity {

    private String advertising_url;
    private String type;
    private String url;

    public String getAdvertising_url() {
        return advertising_url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
