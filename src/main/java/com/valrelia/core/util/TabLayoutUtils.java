/*
 * Makes a tab's title bold or normal. It searches the tab's custom view, or the tab's own view
 * when there is none, and styles the first TextView it finds.
 */
package com.valrelia.core.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 工具类
 */
public class TabLayoutUtils {

    /**
     * Sets the title of the tab (its custom view's, if it has one) bold or normal.
     */
    public static void setTextBold(TabLayout.Tab tab, boolean bold) {
        TextView title = findTextView(tab.getCustomView() != null ? tab.getCustomView() : tab.view);
        if (title != null) {
            title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Searches depth first, with children in index order, so any TextView that comes before the
     * title in the tree is styled instead. Returns null when there is no TextView, and setTextBold
     * then does nothing.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView textView = findTextView(((ViewGroup) view).getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
