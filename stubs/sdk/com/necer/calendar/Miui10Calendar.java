/*
 * Stand-in for ncalendar's Miui10Calendar: a calendar that folds from the month to the week of
 * the checked date (or of its page) and back, turning by month or by week as it shows; the state
 * listener hears each fold, the scrolling listener how far the rows grew or shrank.
 */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.listener.OnCalendarStateChangedListener;

public class Miui10Calendar extends BaseCalendar {

    private OnCalendarStateChangedListener mOnCalendarStateChangedListener;
    private OnCalendarScrollingListener mOnCalendarScrollingListener;
    private int mRowsBottom;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        mOnCalendarStateChangedListener = listener;
    }

    public void setOnCalendarScrollingListener(OnCalendarScrollingListener listener) {
        mOnCalendarScrollingListener = listener;
    }

    public CalendarState getCalendarState() {
        return mWeekPage ? CalendarState.WEEK : CalendarState.MONTH;
    }

    public void toWeek() {
        setState(true);
    }

    public void toMonth() {
        setState(false);
    }

    private void setState(boolean week) {
        if (mWeekPage == week) return;
        setPageDate(getPivotDate());
        mWeekPage = week;
        notifyCalendar();
        if (mOnCalendarStateChangedListener != null) {
            mOnCalendarStateChangedListener.onCalendarStateChange(getCalendarState());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the bottom of the last row shown moves as the calendar folds
        int rowsBottom = getChildAt(mWeekPage ? 0 : 5).getBottom();
        if (mRowsBottom != 0 && rowsBottom != mRowsBottom && mOnCalendarScrollingListener != null) {
            mOnCalendarScrollingListener.onCalendarScrolling(rowsBottom - mRowsBottom);
        }
        mRowsBottom = rowsBottom;
    }
}
