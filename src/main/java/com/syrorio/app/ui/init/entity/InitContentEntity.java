/*
 * Holds one tag the user can pick on the init screen. Its name comes in three forms, plain,
 * traditional and English, and so do the names of its education and category groups, which lets
 * the screen choose the label for the current language. selected is the only field that changes
 * after parsing. It reports the first-level item type, so in the init list it sits under the
 * headers, which report level 0.
 */
package com.syrorio.app.ui.init.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrorio.app.ui.init.InitAdapter;

/**
 * A grade, subject or interest tag to pick; selected is screen state.
 */
public class InitContentEntity implements MultiItemEntity {

    private String id;
    private String name;
    /**
     * traditional_name and en_name are the other-language forms of name. Each may be null when the
     * data leaves it out.
     */
    private String traditional_name;
    private String en_name;
    private int value;
    private int type;
    /**
     * The education fields name the group this tag belongs to, in the same three language forms.
     */
    private String education_id;
    private String education_name;
    private String traditional_education_name;
    private String en_education_name;
    /**
     * The category fields work the same way as the education fields.
     */
    private String category_id;
    private String category_name;
    private String traditional_category_name;
    private String en_category_name;
    /**
     * selected is false on every parsed tag, and the screen flips it through setSelected.
     */
    private boolean selected;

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

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getEducation_id() {
        return education_id;
    }

    public String getEducation_name() {
        return education_name;
    }

    public String getTraditional_education_name() {
        return traditional_education_name;
    }

    public String getEn_education_name() {
        return en_education_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTraditional_category_name() {
        return traditional_category_name;
    }

    public String getEn_category_name() {
        return en_category_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        // TYPE_LEVEL_1 puts the tag under an InitHeaderEntity, which is TYPE_LEVEL_0, in the same
        // adapter.
        return InitAdapter.TYPE_LEVEL_1;
    }
}
