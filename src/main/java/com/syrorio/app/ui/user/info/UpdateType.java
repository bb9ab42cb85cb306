/*
 * Limits annotated int values to USER or PARENT, which lint checks when the code is built.
 */
package com.syrorio.app.ui.user.info;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@IntDef({UpdateType.USER, UpdateType.PARENT})
public @interface UpdateType {
    int USER = 0;
    int PARENT = 1;
}
