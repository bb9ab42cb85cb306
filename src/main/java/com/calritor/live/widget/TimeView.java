/*
 * Text view that counts elapsed seconds as HH:MM:SS, ticking once a second on the main-thread
 * handler. A time of -1 means stopped and shows the default text. Ticks run only while attached to
 * a window, and start, stop and the attach callbacks all cancel any pending tick before
 * scheduling, so only one tick chain runs at a time.
 */
package com.calritor.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.calritor.live.R;

public class TimeView extends AppCompatTextView {

    private final Handler handler = ThreadUtils.getMainHandler();
    /**
     * Elapsed seconds; any negative value means stopped.
     */
    private long time = -1;
    /**
     * Shows the current value, then increments it and reschedules itself. For example, start shows
     * 00:00:00, and one second later 00:00:01. The loop ends once time becomes negative.
     */
    private final Runnable updateTimeRunnable = () -> {
        if (time >= 0) {
            setText(stringForTimeHMS(time, "%02d:%02d:%02d"));
            time++;
            handler.postDelayed(this.updateTimeRunnable, 1000);
        } else {
            setText(R.string.time_default);
        }
    };

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setText(R.string.time_default);
        Resources resources = getResources();
        setTextSize(12);
        setTextColor(resources.getColor(R.color.white));
    }

    public long getTime() {
        return time;
    }

    /**
     * Stores the value without redrawing or scheduling; the next tick or start uses it, so start
     * resumes from it.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public boolean isStarted() {
        return time >= 0;
    }

    public void start() {
        // An existing non-negative time is kept, so start resumes rather than resetting to zero.
        if (time < 0) {
            time = 0;
        }
        // Cancelling first prevents two tick chains from running together, which would advance two
        // seconds per second.
        handler.removeCallbacks(updateTimeRunnable);
        updateTimeRunnable.run();
    }

    public void stop() {
        // Setting -1 before the direct run makes the runnable show the default text and not
        // reschedule.
        time = -1;
        handler.removeCallbacks(updateTimeRunnable);
        updateTimeRunnable.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After re-attaching, a running timer resumes after one second; the count does not advance
        // while detached.
        if (time >= 0) {
            handler.removeCallbacks(updateTimeRunnable);
            handler.postDelayed(updateTimeRunnable, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks while the view is off screen; onAttachedToWindow restarts them if the timer
        // is still running.
        handler.removeCallbacks(updateTimeRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05";
     * hours are not wrapped, so 360000 seconds prints "100:00:00".
     */
    public String stringForTimeHMS(long time, String format) {
        final long seconds = time % 60;
        final long minutes = (time / 60) % 60;
        final long hours = (time / 3600);
        return String.format(format, hours, minutes, seconds);
    }

}
