package com.syrorio.app.ui.shop.search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 搜索类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({SearchType.DEFAULT, SearchType.TEACHER, SearchType.COURSE})
public @interface SearchType {
    /*默认（普通）*/
    int DEFAULT = 0;
    /*老师*/
    int TEACHER = 1;
    /*课程*/
    int COURSE = 2;
}
