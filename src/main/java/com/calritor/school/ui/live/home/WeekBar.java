/*
 * Draws seven weekday labels in a row across a text view, one per equal-width column inside the
 * padding. The constructor reads the first day of the week once from the firstDayOfWeek attribute.
 * Each draw picks English abbreviations when the app language type is 3, and the single-character
 * names otherwise.
 */
package com.calritor.school.ui.live.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrelia.core.util.AppLanguageUtils;
import com.calritor.school.R;

public class WeekBar extends AppCompatTextView {
    public String[] days = new String[]{"日","一","二","三","四","五","六"};
    public String[] enDays = new String[]{"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
    //first day of a week

    private int type;//300: 日 first, 301: 一 first

    private TextPaint textPaint;

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NCalendar);
        // Any value other than 301 keeps Sunday first, because onDraw only tests for 301.
        type = typedArray.getInt(R.styleable.NCalendar_firstDayOfWeek,300);//默认"日"开始
        typedArray.recycle();
        textPaint = getPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int viewWidth = getMeasuredWidth() - paddingRight - paddingLeft;
        int viewHeight = getMeasuredHeight() - paddingTop -paddingBottom;
        String[] sources = AppLanguageUtils.Companion.getLanguageType() == 3 ?enDays : days;

        for(int i=0; i<sources.length; i++) {
            // Column edges are integers. With 700 px of content width, column 2 spans 200 to 300
            // px past the left padding. Multiplying before dividing spreads any remainder across
            // the columns.
            Rect bounds = new Rect(paddingLeft + viewWidth * i / sources.length,
                    paddingTop,
                    paddingLeft + viewWidth * (i + 1) / sources.length,
                    paddingTop + viewHeight);

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Font metrics have a negative top and a positive bottom. With top -20 and bottom 6
            // the offset is -7, so a cell centred at 50 gets baseline 57, which centres the glyphs
            // vertically.
            float distance = fm.top / 2 + fm.bottom / 2;
            int baseLine = (int) (bounds.centerY() - distance);
            // For 301 each index shifts by one and wraps, so cell 6 shows index 0 and Sunday ends
            // the row.
            canvas.drawText(type == 301 ? sources[i + 1 > sources.length - 1 ? 0
                            : i + 1] : sources[i], bounds.centerX(),
                    baseLine, textPaint);
        }
    }
}
