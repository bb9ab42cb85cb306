/*
 * Scrolls barrage text from right to left across a FrameLayout, one TextView at a time. addBarrage
 * stores the latest Barrage and starts a self-reposting main-thread Handler tick (message 114).
 * Each tick calls showBarrage and schedules the next tick duration+1 seconds later, so the stored
 * barrage replays until destroy drops the pending ticks. showBarrage picks a row through
 * getRandomTopMargin, which records that margin in existMarginValues. The animation's end listener
 * removes the view and frees the margin. textSize and duration come from XML attributes or from
 * the setters.
 */
package com.calritor.school.ui.live.widget.barrage;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calritor.school.R;

import java.util.HashSet;
import java.util.Set;

public class BarrageView extends FrameLayout {

    private int textSize;
    /**
     * Scroll time in seconds; it is multiplied by 1000 for both the animation and the tick delay.
     */
    private int duration;
    /**
     * Only the most recently added barrage is kept; each addBarrage overwrites it.
     */
    private Barrage barrage;
    private int lineHeight;
    private int linesCount;
    /**
     * Top margins of the rows in use: a margin is added when a row is picked and removed when its
     * animation ends.
     */
    private final Set<Integer> existMarginValues = new HashSet<>();
    /**
     * Measured on the first margin pick and then cached, like linesCount.
     */
    private int validHeightSpace;

    Handler mHandler = new Handler(getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showBarrage(barrage);
            // With the default 30 s duration, the next tick comes at 31000 ms, one second after
            // the 30 s scroll ends, so the previous TextView is normally gone by then.
            sendEmptyMessageDelayed(114, (long) (duration + 1) * 1000);
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }


    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray t = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.BarrageView,
                0, 0);

        try {
            // 字体大小
            textSize = t.getInt(R.styleable.BarrageView_text_size, 20);
            // 屏幕滚动所用时间
            duration = t.getInt(R.styleable.BarrageView_duration, 30);

            lineHeight = SizeUtils.sp2px(textSize);

        } finally {
            t.recycle();
        }
    }


    public void addBarrage(Barrage barrage) {
        this.barrage = barrage;
        // If a tick is already pending, only the stored barrage changes and the running schedule
        // shows it; otherwise ticking starts at once.
        if (!mHandler.hasMessages(114)) {
            mHandler.sendEmptyMessageDelayed(114, 0);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.lineHeight = SizeUtils.sp2px(textSize);
    }

    private void showBarrage(Barrage barrage) {
        // Before the view is laid out no row fits; a later tick shows the barrage.
        if (getBottom() - getTop() - this.getPaddingTop() - this.getPaddingBottom() < lineHeight) {
            return;
        }
        // linesCount stays 0 until the first margin is computed; after that, the number of
        // children is capped at the row count.
        if (0 != linesCount && (this.getChildCount() >= linesCount)) {
            return;
        }

        if (this.getChildCount() >= 1) {
            return;
        }

        final TextView textView = new TextView(getContext());
        textView.setTextSize(textSize);
        textView.setText(barrage.getContent());
        textView.setTextColor(barrage.getColor());

        // 开始位置
        int startPosition = getRight() - getLeft() - this.getPaddingLeft();
        int randomTopMargin = getRandomTopMargin();
        textView.setTag(randomTopMargin);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = randomTopMargin;
        textView.setLayoutParams(params);
        // 结束位置
        int endPosition = -SizeUtils.sp2px(textSize) * barrage.getContent().length();
        Animation trans = AnimationHelper.createTranslateAnim(duration * 1000L,
                startPosition, endPosition);
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i("BarrageView", "onAnimationEnd: ");
                removeView(textView);
                // The tag carries the row's top margin, so the row can be released for reuse.
                int opValue = (int) textView.getTag();
                existMarginValues.remove(opValue);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(trans);
        this.addView(textView);

    }

    private int getRandomTopMargin() {
        if (0 == validHeightSpace) {
            validHeightSpace = getBottom() - getTop() - this.getPaddingTop() - this.getPaddingBottom();
        }
        // Rows are counted once; for example, 300 px of space and 60 px lines give 5 rows.
        if ((0 == linesCount) && (linesCount = (validHeightSpace) / lineHeight) == 0) {
            throw new RuntimeException("Not enough space to show text.");
        }
        int lineNum;
        // Picks a random row index and scales it by validHeightSpace / linesCount; with 300 and 5,
        // the margin is 0, 60, 120, 180 or 240.
        while (this.existMarginValues.contains((lineNum = (((int) (Math.random() * linesCount)) * (validHeightSpace / linesCount))))) {
            // retry until a margin not in use is picked
        }
        existMarginValues.add(lineNum);

        return lineNum;
    }

    /**
     * Stops only future ticks; a TextView that is already animating keeps scrolling until its end
     * listener removes it.
     */
    public void destroy()  {
        if (mHandler.hasMessages(114)) {
            mHandler.removeMessages(114);
        }
    }
}
