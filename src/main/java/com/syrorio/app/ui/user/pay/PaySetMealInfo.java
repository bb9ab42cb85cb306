package com.syrorio.app.ui.user.pay;

/**
 * A coin package to recharge (api/p/coin_configs); selected is screen state.
 */
public class PaySetMealInfo {

    private String id;
    private int coin;
    private boolean selected;

    public String getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
