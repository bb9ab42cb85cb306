package com.syrorio.app.ui.user.pay;

/**
 * A payment method choice; selected is screen state.
 */
public class PayModeInfo {

    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
