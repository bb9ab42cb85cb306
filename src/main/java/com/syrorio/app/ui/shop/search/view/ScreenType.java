/*
 * Integer codes naming the two filter modes; the annotation exists only in source.
 */
package com.syrorio.app.ui.shop.search.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScreenType {

    //兴趣标签筛选
    int INTEREST = 0;
    //分类筛选
    int CLASSIFY = 1;
}
