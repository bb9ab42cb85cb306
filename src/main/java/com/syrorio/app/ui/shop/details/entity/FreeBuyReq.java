/*
 * Request payload holding one sku_code, which is fixed at construction because the class has no
 * setter or getter.
 */
package com.syrorio.app.ui.shop.details.entity;

public class FreeBuyReq {

    private String sku_code;

    public FreeBuyReq(String sku_code) {
        this.sku_code = sku_code;
    }
}
