/*
 * Stand-in for ncalendar's InnerPainter, the calendars' own painter: the checked date on a filled
 * circle, today in the accent colour, the neighbouring months' days grey, and a dot under each
 * date of the point list.
 */
package com.necer.painter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InnerPainter implements CalendarPainter {

    private static final int ACCENT = Color.parseColor("#57A0F3");

    private final BaseCalendar mCalendar;
    private final Set<LocalDate> mPoints = new HashSet<>();

    public InnerPainter(BaseCalendar calendar) {
        mCalendar = calendar;
    }

    /**
     * Replaces the dates marked with a dot; each is "yyyy-MM-dd".
     */
    public void setPointList(List<String> list) {
        mPoints.clear();
        addPointList(list);
    }

    public void addPointList(List<String> list) {
        for (String date : list) {
            mPoints.add(new LocalDate(date));
        }
        mCalendar.notifyCalendar();
    }

    @Override
    public void onDrawDay(TextView cell, LocalDate date, boolean inPage, boolean checked, boolean today) {
        int color = checked ? Color.WHITE : today ? ACCENT : inPage ? Color.parseColor("#333333") : Color.parseColor("#C8C8C8");
        cell.setTextColor(color);
        float density = cell.getResources().getDisplayMetrics().density;
        if (checked) {
            // a circle in the middle of the cell, whatever the cell's shape
            LayerDrawable background = new LayerDrawable(new Drawable[]{oval(ACCENT, 0)});
            background.setLayerGravity(0, Gravity.CENTER);
            background.setLayerSize(0, (int) (36 * density), (int) (36 * density));
            cell.setBackground(background);
        } else {
            cell.setBackground(null);
        }
        Drawable dot = mPoints.contains(date) ? oval(checked ? Color.WHITE : ACCENT, (int) (4 * density)) : null;
        cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
    }

    private static Drawable oval(int color, int size) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        oval.setSize(size, size);
        return oval;
    }
}
