package com.syrorio.app.ui.shop.home.response;

/**
 * A shop channel tab; type 1 channels also show the banner and the time-limited sale.
 */
public class ChannelEntity {

    private String id;
    private int type;
    private String name;
    private String traditional_name;
    private String en_name;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTraditional_name() {
        return traditional_name;
    }

    public String getEn_name() {
        return en_name;
    }
}
