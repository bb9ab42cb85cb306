package com.syrorio.app.ui.shop.home.response;

/**
 * An advertisement slide: its image and the link a tap opens (see AdvertisementUtils).
 */
public class BannerEntity {

    private String url;
    private String skip_url;

    public String getUrl() {
        return url;
    }

    public String getSkip_url() {
        return skip_url;
    }
}
