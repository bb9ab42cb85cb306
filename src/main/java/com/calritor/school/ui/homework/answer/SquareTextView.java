/*
 * Makes a text view square by re-measuring it with its height forced to equal its measured width.
 */
package com.calritor.school.ui.homework.answer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// 正方形TextView，高度与宽度相同
public class SquareTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取默认宽、高
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // This first result is provisional and only makes the width available. The super call then
        // measures both sides as exactly that width, so a cell 120 px wide becomes 120 by 120
        // whatever height it was offered.
        setMeasuredDimension(width, height);
        //以宽度构建指定尺寸
        int childMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        //重新测量
        super.onMeasure(childMeasureSpec, childMeasureSpec);
    }
}
