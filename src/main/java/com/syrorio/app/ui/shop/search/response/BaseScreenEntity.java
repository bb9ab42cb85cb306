/*
 * Holds one filter entry with its id, value and three name variants read-only, and level and
 * select as the only fields with setters.
 */
package com.syrorio.app.ui.shop.search.response;

/**
 * An entry of the filter popups; level ("0", "2", "3") and select are screen state. Open: each
 * filter level extends it.
 */
public class BaseScreenEntity {

    private String id;
    private String name;
    private String traditional_name;
    private String en_name;
    /**
     * Boxed, so null when an entry carries no value.
     */
    private Integer value;
    private String level;
    /**
     * Starts false on every new instance until setSelect is called.
     */
    private boolean select;

    public String getId() {
        return id;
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

    public Integer getValue() {
        return value;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
