/*
 * Single-selection helpers for the package list and the payment-mode list: each clears every
 * item's flag, then marks the item at the given position.
 */
package com.syrorio.app.ui.user.pay;

import java.util.List;

public class DataHelper {
    /**
     * Returns the chosen package id, or an empty string for a null or empty list. Position must be
     * a valid index, or list.get throws.
     */
    public static String payMoneySelected(List<PaySetMealInfo> list, int position) {
        if (list == null || list.isEmpty()) return "";
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        PaySetMealInfo info = list.get(position);
        info.setSelected(true);
        return info.getId();
    }

    /**
     * Returns false only for a null or empty list; otherwise true after marking the item.
     */
    public static boolean payModeSelected(List<PayModeInfo> list, int position) {
        if (list == null || list.isEmpty()) return false;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        PayModeInfo info = list.get(position);
        info.setSelected(true);
        return true;
    }
}
