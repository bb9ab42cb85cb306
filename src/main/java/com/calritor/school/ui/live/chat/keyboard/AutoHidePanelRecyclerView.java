/*
 * A vertical list that, on every touch event except a cancel, calls hookSystemBackByPanelSwitcher
 * on the panel switch helper before normal RecyclerView touch handling runs. The helper is set
 * from outside and may be null, and then touches pass straight through. All constructors chain to
 * the three-argument one, which installs a LinearLayoutManager.
 */
package com.calritor.school.ui.live.chat.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

public class AutoHidePanelRecyclerView extends RecyclerView {
    PanelSwitchHelper panelSwitchHelper;
    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        this.panelSwitchHelper = panelSwitchHelper;
    }

    public AutoHidePanelRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoHidePanelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHidePanelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Null events and ACTION_CANCEL skip the hook. Down, move, up and other actions all
        // trigger it, so one gesture can call it many times.
        if (e != null && e.getAction() != MotionEvent.ACTION_CANCEL) {
            if (panelSwitchHelper != null) {
                panelSwitchHelper.hookSystemBackByPanelSwitcher();
            }
        }
        return super.onTouchEvent(e);
    }
}
