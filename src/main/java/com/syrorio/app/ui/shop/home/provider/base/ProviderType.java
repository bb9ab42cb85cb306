/*
 * Lists the int codes that tell the shop home list which row provider renders a channel entry;
 * @IntDef lets lint check that annotated ints come from this set.
 */
package com.syrorio.app.ui.shop.home.provider.base;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ProviderType.UNKNOWN,
        ProviderType.PRODUCT_COMMON,
        ProviderType.BANNER,
        ProviderType.ADVERTISING,
        ProviderType.TEACHER_RECOMMEND, // 推荐老师
        ProviderType.RECOMMEND,
        ProviderType.ACTIVE_DEMAND_COURSE,
        ProviderType.GOOD_COURSE,
        ProviderType.FREE_COURSE,
        ProviderType.LEARNING_RESOURCES,
        ProviderType.COLLECTION         // 合集
}
)
@Retention(RetentionPolicy.CLASS)
public @interface ProviderType {
    int UNKNOWN = 0;
    int PRODUCT_COMMON = 1;
    int BANNER = 2;
    int ADVERTISING = 3;
    int TEACHER_RECOMMEND = 4;
    int RECOMMEND = 5;
    int ACTIVE_DEMAND_COURSE = 6;
    int GOOD_COURSE = 7;
    int FREE_COURSE = 8;
    int LEARNING_RESOURCES = 9;
    // No constant in this set takes the value 10.
    int COLLECTION = 11;
}
