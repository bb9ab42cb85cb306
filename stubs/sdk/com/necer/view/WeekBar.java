/*
 * Stand-in for ncalendar's WeekBar: the weekday names over a calendar's columns, in the device's
 * language, starting on Sunday or, with app:firstDayOfWeek="monday", on Monday.
 */
package com.necer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrorio.app.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        boolean mondayFirst = a.getInt(R.styleable.NCalendar_firstDayOfWeek, 300) == 301;
        a.recycle();
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Calendar numbers Sunday 1 to Saturday 7
            int day = (mondayFirst ? i + 1 : i) % 7 + Calendar.SUNDAY;
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(names[day]);
            addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
