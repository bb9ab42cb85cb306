/*
 * Holds the title row above a group of tags in the init list. It is built in code from a name and
 * never changes.
 */
package com.syrorio.app.ui.init.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrorio.app.ui.init.InitAdapter;

/**
 * The title of a group of tags.
 */
public class InitHeaderEntity implements MultiItemEntity {

    private String name;

    public InitHeaderEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        // TYPE_LEVEL_0 marks this row as a header, so the adapter lays it out apart from the
        // level-1 tags.
        return InitAdapter.TYPE_LEVEL_0;
    }
}
