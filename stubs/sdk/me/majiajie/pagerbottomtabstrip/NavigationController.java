/*
 * Stand-in for pager-bottom-tab-strip's NavigationController: selects the tab tapped, checking it
 * and unchecking the one left, and tells the listeners; the first tab starts selected.
 */
package me.majiajie.pagerbottomtabstrip;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {

    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            int index = i;
            items.get(i).setChecked(i == 0);
            items.get(i).setOnClickListener(v -> select(index));
        }
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    private void select(int index) {
        int old = mSelected;
        if (index == old) {
            for (OnTabItemSelectedListener listener : mListeners) listener.onRepeat(index);
            return;
        }
        mItems.get(old).setChecked(false);
        mItems.get(index).setChecked(true);
        mSelected = index;
        for (OnTabItemSelectedListener listener : mListeners) listener.onSelected(index, old);
    }
}
