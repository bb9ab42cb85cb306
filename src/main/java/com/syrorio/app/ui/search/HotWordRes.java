package com.syrorio.app.ui.search;

/**
 * A search keyword: hot words come with their type, recent ones carry only the name.
 */
public class HotWordRes {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
