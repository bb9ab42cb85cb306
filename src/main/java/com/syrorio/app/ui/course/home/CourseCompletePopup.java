/*
 * Popup window that inflates the course-complete layout as its content on construction and adds no
 * further behaviour.
 */
package com.syrorio.app.ui.course.home;

import android.content.Context;

import com.syrorio.app.R;

import razerdp.basepopup.BasePopupWindow;

public class CourseCompletePopup extends BasePopupWindow {

    public CourseCompletePopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_course_complete));
    }
}
