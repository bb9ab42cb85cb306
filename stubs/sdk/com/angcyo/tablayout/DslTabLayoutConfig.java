/*
 * Stand-in for angcyo DslTabLayout's DslTabLayoutConfig: the selection callbacks of a DslTabLayout.
 * onSelectViewChange gets (the tab left or null, the tabs selected, reselect, fromUser);
 * onSelectItemView gets (tab, index, selected, fromUser) for the tab selected and the one left,
 * and answering true for the tab selected cancels the selection.
 */
package com.angcyo.tablayout;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class DslTabLayoutConfig {

    private Function4<View, List<View>, Boolean, Boolean, Unit> onSelectViewChange;
    private Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView;

    public Function4<View, List<View>, Boolean, Boolean, Unit> getOnSelectViewChange() {
        return onSelectViewChange;
    }

    public void setOnSelectViewChange(Function4<View, List<View>, Boolean, Boolean, Unit> onSelectViewChange) {
        this.onSelectViewChange = onSelectViewChange;
    }

    public Function4<View, Integer, Boolean, Boolean, Boolean> getOnSelectItemView() {
        return onSelectItemView;
    }

    public void setOnSelectItemView(Function4<View, Integer, Boolean, Boolean, Boolean> onSelectItemView) {
        this.onSelectItemView = onSelectItemView;
    }
}
