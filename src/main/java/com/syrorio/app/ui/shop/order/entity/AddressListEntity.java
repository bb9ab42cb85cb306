/*
 * Holds one saved address as six string fields, each with a getter and none with a setter; zone
 * and phone are kept apart, as the contact fields of UserInfoEntity are.
 */
package com.syrorio.app.ui.shop.order.entity;

/**
 * A postal address of the user (api/m/user_address).
 */
public class AddressListEntity {

    private String id;
    private String username;
    private String zone;
    private String phone;
    private String email;
    private String address;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getZone() {
        return zone;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }
}
