/*
 * Stand-in for ncalendar's BaseCalendar: a page of dates, a month (six weeks, the neighbouring
 * months' days greyed) or one week, as rows of date cells painted by its InnerPainter. A tapped
 * date, or one jumped to, is checked and the page turns to it; each change goes to the
 * OnCalendarChangedListener with the page's year and month and the checked date on the page.
 * The first column is Sunday, or Monday with app:firstDayOfWeek="monday". Children given in the
 * layout sit under the rows. Members the app calls only.
 */
package com.necer.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;
import com.syrorio.app.R;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends LinearLayout {

    private static final int WEEKS = 6;

    private final LinearLayout[] mRows = new LinearLayout[WEEKS];
    private final TextView[] mCells = new TextView[WEEKS * 7];
    private final List<LocalDate> mPagerDates = new ArrayList<>();
    private final InnerPainter mPainter = new InnerPainter(this);
    private final boolean mMondayFirst;
    private CheckModel mCheckModel = CheckModel.SINGLE_DEFAULT_UNCHECKED;
    private OnCalendarChangedListener mOnCalendarChangedListener;
    /** a date on the page shown */
    private LocalDate mPageDate = LocalDate.now();
    private LocalDate mCheckedDate;
    boolean mWeekPage;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        mMondayFirst = a.getInt(R.styleable.NCalendar_firstDayOfWeek, 300) == 301;
        a.recycle();
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int row = 0; row < WEEKS; row++) {
            mRows[row] = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                int index = row * 7 + column;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                cell.setOnClickListener(v -> onDateClick(mPagerDates.get(index)));
                mCells[index] = cell;
                mRows[row].addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(mRows[row], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        notifyCalendar();
    }

    public void setCheckMode(CheckModel checkModel) {
        mCheckModel = checkModel;
    }

    public CheckModel getCheckMode() {
        return mCheckModel;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return mPainter;
    }

    /**
     * The dates of the page shown, first to last cell.
     */
    public List<LocalDate> getCurrPagerDateList() {
        return new ArrayList<>(mPagerDates);
    }

    /**
     * Checks the date, "yyyy-MM-dd", and turns to its page.
     */
    public void jumpDate(String formatDate) {
        LocalDate date = LocalDate.parse(formatDate);
        mCheckedDate = date;
        mPageDate = date;
        notifyCalendar();
        dispatchChange(DateChangeBehavior.API);
    }

    public void toLastPager() {
        turnPage(-1);
    }

    public void toNextPager() {
        turnPage(1);
    }

    private void turnPage(int pages) {
        mPageDate = mWeekPage ? mPageDate.plusWeeks(pages) : mPageDate.plusMonths(pages).withDayOfMonth(1);
        notifyCalendar();
        dispatchChange(DateChangeBehavior.PAGE);
    }

    private void onDateClick(LocalDate date) {
        mCheckedDate = date;
        mPageDate = date;
        notifyCalendar();
        dispatchChange(DateChangeBehavior.CLICK);
    }

    /**
     * Redraws the page, after a turn or a change of the painter's marks.
     */
    public void notifyCalendar() {
        LocalDate first = mWeekPage ? mPageDate : mPageDate.withDayOfMonth(1);
        // back to the first column's weekday; Joda numbers Monday 1 to Sunday 7
        first = first.minusDays(mMondayFirst ? first.getDayOfWeek() - 1 : first.getDayOfWeek() % 7);
        mPagerDates.clear();
        LocalDate today = LocalDate.now();
        int days = mWeekPage ? 7 : WEEKS * 7;
        for (int i = 0; i < days; i++) {
            LocalDate date = first.plusDays(i);
            mPagerDates.add(date);
            mCells[i].setText(String.valueOf(date.getDayOfMonth()));
            mPainter.onDrawDay(mCells[i], date, mWeekPage || isInPage(date), date.equals(mCheckedDate), date.equals(today));
        }
        for (int row = 1; row < WEEKS; row++) {
            mRows[row].setVisibility(mWeekPage ? GONE : VISIBLE);
        }
    }

    private boolean isInPage(LocalDate date) {
        return mWeekPage ? mPagerDates.contains(date)
                : date.getYear() == mPageDate.getYear() && date.getMonthOfYear() == mPageDate.getMonthOfYear();
    }

    /**
     * The checked date if it is on the page, else the date the page was built from.
     */
    LocalDate getPivotDate() {
        return mCheckedDate != null && isInPage(mCheckedDate) ? mCheckedDate : mPageDate;
    }

    void setPageDate(LocalDate date) {
        mPageDate = date;
    }

    private void dispatchChange(DateChangeBehavior behavior) {
        if (mOnCalendarChangedListener == null) return;
        LocalDate checked = mCheckedDate != null && isInPage(mCheckedDate) ? mCheckedDate : null;
        LocalDate pivot = getPivotDate();
        mOnCalendarChangedListener.onCalendarChange(this, pivot.getYear(), pivot.getMonthOfYear(), checked, behavior);
    }
}
