/*
 * Plain holder for two strings, address_index and address, each exposed through a getter and
 * setter with no checks; both are null until set.
 */
package com.syrorio.app.ui.shop.order.entity;

public class TakeAddressEntity {

    /**
     * address_index : string
     * address : string
     */

    private String address_index;

    private String address;


    public String getAddress_index() {
        return address_index;
    }

    public void setAddress_index(String address_index) {
        this.address_index = address_index;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
