/*
 * Shows a seconds countdown to an end time as HH:MM:SS inside a string resource, ticking once a
 * second on the main-thread Handler. start() sets the remaining seconds from two millisecond
 * timestamps and runs a tick at once; each tick shows the value, decrements it and reposts itself
 * until zero, then shows 00:00:00. The ticking flag lets the loop resume on reattach after
 * onDetachedFromWindow removed the pending tick.
 */
package com.syrorio.app.ui.shop.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syrorio.app.R;

/**
 * 倒计时控件
 */
public class CountdownView extends androidx.appcompat.widget.AppCompatTextView {

	private final Handler mHandler = ThreadUtils.getMainHandler();
	/**
	 * -1 means not started; isStarted tests time >= 0 and stop resets it to -1.
	 */
	private long time = -1;

	/**
	 * True while the runnable keeps reposting itself.
	 */
	private boolean ticking;

	private final Runnable updateTimeRunnable = () -> {

		if (time > 0) {
			setText(StringUtils.getString(R.string.shop_end_of_distance, stringForTimeHMS(time, "%02d:%02d:%02d")));
			time--;
			ticking = true;
			mHandler.postDelayed(this.updateTimeRunnable, 1000);
		} else {
			ticking = false;
			setText(StringUtils.getString(R.string.shop_end_of_distance, "00:00:00"));
		}
	};

	public CountdownView(Context context) {
		super(context);
		init();
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CountdownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// 初始化视图
	private void init() {
		setBackgroundResource(R.drawable.bg_time_limit);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setTextSize(14);
		setText(R.string.shop_end_of_distance);
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		// Converts milliseconds to seconds by integer division, e.g. 90500 becomes 90; it does not
		// start or restart the tick.
		this.time = time / 1000;
	}

	public boolean isStarted() {
		return time >= 0;
	}

	public void start(long endTime, long currentTime) {
		time = getSecondsOneDay(endTime, currentTime);
		// Removing any pending tick first keeps a second start from running two loops at once.
		mHandler.removeCallbacks(updateTimeRunnable);
		updateTimeRunnable.run();
	}

	public void stop() {
		time = -1;
		mHandler.removeCallbacks(updateTimeRunnable);
		// With time at -1 this run takes the else branch, clearing ticking and showing 00:00:00.
		updateTimeRunnable.run();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (ticking) {
			mHandler.removeCallbacks(updateTimeRunnable);
			mHandler.postDelayed(updateTimeRunnable, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(updateTimeRunnable);
		super.onDetachedFromWindow();
	}

	public String stringForTimeHMS(long totalSeconds, String format) {
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		// Hours are not wrapped at 24, e.g. 90061 seconds formats as 25:01:01.
		long hours = totalSeconds / 3600;

		String times = String.format(format, hours, minutes, seconds);

		return times;
	}

	private long getSecondsOneDay(long endTime, long currentTime) {
		return (endTime - currentTime)/1000;
	}
}
