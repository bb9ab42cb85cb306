package com.valrelia.core.widget.guide.core;

import android.app.Activity;

import com.valrelia.core.widget.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the label, show count and pages of a guide.
 */
public class Builder {

    final Activity activity;
    String label;
    int showCounts = 1;
    final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The name the shown times are counted under.
     */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * How many times the guide with this label is shown at most.
     */
    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * The guide appears once the activity's window has handled the current message, so listeners
     * set on the pages right after this call still get the first page.
     */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
