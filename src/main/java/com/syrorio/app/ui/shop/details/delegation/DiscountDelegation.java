/*
 * Fills the discount price area of a product page and shows either a live countdown to the
 * discount's end or its end date. The countdown keeps its remaining seconds in time and re-posts a
 * single Runnable on the main-thread Handler once a second, redrawing the text on each tick. start
 * sets the seconds only when time is -1, and stop sets it back to -1. onDestroy removes any
 * pending tick.
 */
package com.syrorio.app.ui.shop.details.delegation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.base.BaseDelegation;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopItemDetailsInfoBinding;
import com.syrorio.app.ui.shop.details.entity.ShopProductDetailsEntity;

import java.text.SimpleDateFormat;

public class DiscountDelegation extends BaseDelegation {

    private final ShopItemDetailsInfoBinding mBinding;
    /**
     * Main-thread handler, so every tick and text update runs on the UI thread.
     */
    private final Handler mHandler = ThreadUtils.getMainHandler();

    public DiscountDelegation(Context context, ShopItemDetailsInfoBinding binding) {
        super(context);
        this.mBinding = binding;
    }

    /**
     * Each run draws the current value, then decrements it and schedules itself one second later.
     * At 0 or below it draws 00:00:00 and stops rescheduling. For example, 2 draws 00:00:02, then
     * 00:00:01, then 00:00:00.
     */
    private final Runnable updateTimeRunnable = () -> {
        if (this.time > 0) {
            typesetting(stringForTimeHMS(this.time));
            this.time--;
            mHandler.postDelayed(this.updateTimeRunnable, 1000);
        } else {
            typesetting("00:00:00");
        }
    };

    /**
     * 开始
     */
    public final void start(long endTime, long current) {
        // The seconds are computed only from the -1 state. Later calls resume the running count,
        // and once it has reached 0 it stays there until stop resets it.
        if (time < 0) {
            time = getSecondsOneDay(endTime, current);
        }
        // Clears any pending tick before running, so repeated calls never leave two chains both
        // decrementing time.
        mHandler.removeCallbacks(updateTimeRunnable);
        updateTimeRunnable.run();
    }

    /**
     * 结束
     */
    public final void stop() {
        time = -1;
        mHandler.removeCallbacks(updateTimeRunnable);
        // With time at -1, this run draws 00:00:00 and posts nothing further.
        updateTimeRunnable.run();
    }

    // remaining seconds of the countdown, -1 when not started
    private long time = -1;

    private void typesetting(String timeStr) {
        // Expects exactly three colon-separated fields. Each field is drawn as a white-on-orange
        // block, with spaced colons between them.
        String[] timeSplit = timeStr.split(":");
        SpanUtils.with(mBinding.tvCountdown)
                .appendLine(StringUtils.getString(R.string.shop_discount_end))
                .append(" " + timeSplit[0] + " ")
                .setBackgroundColor(ColorUtils.getColor(R.color.main_orange))
                .setForegroundColor(Color.WHITE)
                .appendSpace(10)
                .append(" : ").appendSpace(10)
                .append(" " + timeSplit[1] + " ")
                .setBackgroundColor(ColorUtils.getColor(R.color.main_orange))
                .setForegroundColor(Color.WHITE)
                .appendSpace(10)
                .append(" : ").appendSpace(10)
                .append(" " + timeSplit[2] + " ")
                .setBackgroundColor(ColorUtils.getColor(R.color.main_orange))
                .setForegroundColor(Color.WHITE).create();
    }

    // 秒转换为时分秒
    private String stringForTimeHMS(long timeMs) {
        // The input is seconds, not milliseconds. For example, 3725 becomes 1 hour, 2 minutes and
        // 5 seconds, so "01:02:05". Hours do not wrap at 24, so 90000 gives "25:00:00".
        long totalSeconds = timeMs;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    private static long getSecondsOneDay(long endTime, long startTime) {
        // Converts a millisecond difference to whole seconds, truncated. An end before the start
        // gives a negative value, which the runnable draws as 00:00:00.
        return (endTime - startTime) / 1000;
    }

    public final void setData(ShopProductDetailsEntity mEntity, boolean display) {
        mBinding.discountLayout.setVisibility(View.VISIBLE);
        mBinding.tvPrice.setVisibility(View.GONE);
        mBinding.tvOriginalPrice.setVisibility(View.GONE);
        // The discount counts as running while its end is not before the device clock, although
        // the countdown itself uses the entity's now_time. Prices are cast to int, which drops
        // fractions, and a zero activity price shows the free text without drawables.
        if (mEntity.getActivity_end_time() >= TimeUtils.getNowMills()) {
            if ((int) mEntity.getActivity_price() != 0) {
                mBinding.tvDiscountPrice.setText(String.valueOf((int) mEntity.getActivity_price()));
            } else {
                mBinding.tvDiscountPrice.setText(R.string.shop_list_free_text);
                mBinding.tvDiscountPrice.setCompoundDrawables(null, null, null, null);
            }
            mBinding.tvDiscountOriginalPrice.setText(String.valueOf((int) mEntity.getPrimary_price()));
            mBinding.tvDiscountOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Once the discount has ended, the primary price fills the discount field and the
            // struck-through original is hidden.
            mBinding.tvDiscountPrice.setText(String.valueOf((int) mEntity.getPrimary_price()));
            mBinding.tvDiscountOriginalPrice.setVisibility(View.GONE);
        }

        // The display flag chooses between the live countdown and a static end date.
        if (display) {
            start(mEntity.getActivity_end_time(), mEntity.getNow_time());
        } else {
            // The discount has begun and ends more than a day away: its end time is shown.
            SpanUtils.with(mBinding.tvCountdown)
                    .appendLine(StringUtils.getString(R.string.shop_discount_end))
                    .setForegroundColor(ColorUtils.getColor(R.color.main_orange))
                    .setFontSize(12, true)
                    .append(TimeUtils.millis2String(mEntity.getActivity_end_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                    .setForegroundColor(ColorUtils.getColor(R.color.main_orange))
                    .setFontSize(14, true)
                    .create();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick so the runnable stops re-posting after destroy.
        mHandler.removeCallbacks(updateTimeRunnable);
    }
}
