/*
 * Holds one voucher with its amount, status, rules and end time read-only, plus two flags with
 * setters. Both flags start false on every new instance and change only on the object the setters
 * are called on.
 */
package com.syrorio.app.ui.user.coupon;

/**
 * A voucher of the user; expand and selected are screen state (details open, picked for an order).
 */
public class MyVoucherEntity {

    private String id;
    private String code;
    private String name;
    private int amount;
    private int status;
    private int target_type;
    private String use_rule;
    private String terms_rule;
    /**
     * Boxed, so a voucher without an end time returns null, and unboxing that into a long throws a
     * NullPointerException.
     */
    private Long end_time;
    private boolean expand;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getUse_rule() {
        return use_rule;
    }

    public String getTerms_rule() {
        return terms_rule;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
