/*
 * Defines the integer constants that choose the shop product detail page style.
 */
package com.syrorio.app.ui.shop.details;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   :商店商品详情样式类型
 */

@Retention(RetentionPolicy.SOURCE)
public @interface ProductDetailsType {
    int DEFAULT = 1;//系统default样式
    int DISCOUNT = 2;//折扣样式
}
