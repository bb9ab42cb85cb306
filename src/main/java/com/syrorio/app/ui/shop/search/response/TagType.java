/*
 * Integer codes stored in TagEntity.type to mark how deep a filter selection goes; the annotation
 * is kept only in source.
 */
package com.syrorio.app.ui.shop.search.response;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TagType {

    int EDUCATION = 0;

    int GRADE = 1;

    int SUBJECT = 3;

    int CATEGORY = 4;

    int INTEREST = 5;

    int ORGANIZATION = 999;
}
