package com.valrelia.core.widget.guide;

import android.app.Activity;

import com.valrelia.core.widget.guide.core.Builder;

/**
 * Entry of the newbie guide: an overlay over an activity that dims the screen around highlighted
 * views and shows a page layout on top, page after page. A guide is known by its label and is
 * shown only as many times as its show count allows (once by default).
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
