package com.syrorio.app.ui.shop.search.response;

import com.blankj.utilcode.util.StringUtils;
import com.syrorio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A product-type choice of the filter drawer. The first two carry a play type (1 live, 2
 * recorded), the next three a section (1 course, 2 question bank, 3 courseware); selected is
 * screen state.
 */
public class ProductEntity {

    private final String name;
    private final int type;
    private boolean selected;

    public ProductEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * The drawer's choices in the order FilterDrawerDelegation reads them by position.
     */
    public static List<ProductEntity> productData() {
        List<ProductEntity> list = new ArrayList<>();
        list.add(new ProductEntity(StringUtils.getString(R.string.screening_live), 1));
        list.add(new ProductEntity(StringUtils.getString(R.string.screening_recorded), 2));
        list.add(new ProductEntity(StringUtils.getString(R.string.screening_course), 1));
        list.add(new ProductEntity(StringUtils.getString(R.string.screening_question_bank), 2));
        list.add(new ProductEntity(StringUtils.getString(R.string.screening_courseware), 3));
        return list;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
