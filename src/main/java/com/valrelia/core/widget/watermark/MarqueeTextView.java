package com.valrelia.core.widget.watermark;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Watermark text that scrolls from the right edge to beyond the left edge at a steady speed, one
 * pass after another, until it is paused or stopped. Before each following pass the listener is
 * told, so the owner can move the text to another height. The text moves in steps posted to the
 * main looper.
 */
public class MarqueeTextView extends AppCompatTextView {

    // dp per second
    private static final int SPEED = 50;
    // ms between two steps
    private static final int FRAME = 16;
    // xPaused value for "start at the right edge"
    private static final int FROM_RIGHT = Integer.MIN_VALUE;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mStep = this::step;

    private boolean mScrolling;
    // started and waiting for resumeScroll
    private boolean mPaused;
    // scrollX the next pass starts from
    private int mXPaused = FROM_RIGHT;
    private float mX;
    private long mLastStepTime;
    private OnScrollListener mOnScrollListener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(null);
        setHorizontallyScrolling(true);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /**
     * Starts scrolling from the offset set by setXPaused (the right edge by default). Does nothing
     * while the text is already scrolling.
     */
    public void startScroll() {
        if (mScrolling) {
            return;
        }
        mPaused = true;
        resumeScroll(false);
    }

    /**
     * Stops the text where it is; resumeScroll carries on from there.
     */
    public void pauseScroll() {
        if (!mScrolling) {
            return;
        }
        mHandler.removeCallbacks(mStep);
        mScrolling = false;
        mPaused = true;
        mXPaused = getScrollX();
    }

    /**
     * Carries on a paused scroll. Does nothing unless the text was started and then paused.
     *
     * @param notify whether the listener's onScrollResume is called first
     */
    public void resumeScroll(boolean notify) {
        if (!mPaused) {
            return;
        }
        mPaused = false;
        if (notify && mOnScrollListener != null) {
            mOnScrollListener.onScrollResume();
        }
        mX = mXPaused == FROM_RIGHT ? -getWidth() : mXPaused;
        scrollTo((int) mX, 0);
        mScrolling = true;
        mLastStepTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mStep, FRAME);
    }

    /**
     * Stops scrolling and puts the text back in place; the next startScroll begins at the right
     * edge.
     */
    public void stopScroll() {
        mHandler.removeCallbacks(mStep);
        mScrolling = false;
        mPaused = false;
        mXPaused = FROM_RIGHT;
        scrollTo(0, 0);
    }

    public int getXPaused() {
        return mXPaused;
    }

    public void setXPaused(int xPaused) {
        mXPaused = xPaused;
    }

    private void step() {
        long now = SystemClock.uptimeMillis();
        mX += (now - mLastStepTime) * SPEED * getResources().getDisplayMetrics().density / 1000f;
        mLastStepTime = now;
        // The pass is over once the text has left the left edge: the next one enters from the
        // right edge again.
        int end = getCompoundPaddingLeft() + (int) getPaint().measureText(getText().toString());
        if (mX >= end) {
            mScrolling = false;
            mPaused = true;
            mXPaused = FROM_RIGHT;
            resumeScroll(true);
            return;
        }
        scrollTo((int) mX, 0);
        mHandler.postDelayed(mStep, FRAME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view keeps its place and goes on with the next resumeScroll.
        pauseScroll();
        super.onDetachedFromWindow();
    }

    public interface OnScrollListener {
        /**
         * Called before each new pass of the text.
         */
        void onScrollResume();
    }
}
