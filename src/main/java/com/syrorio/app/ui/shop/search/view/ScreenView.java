/*
 * Horizontal layout holding three RecyclerView columns, created and added in a fixed order so
 * callers can reach them by index or through the getters.
 */
package com.syrorio.app.ui.shop.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syrorio.app.R;

public class ScreenView extends LinearLayout {
    private final RecyclerView mFirstRv;
    private final RecyclerView mSecondRv;
    private final RecyclerView mThirdRv;
    public ScreenView(Context context) {
        this(context, null);
    }

    public ScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ColorUtils.getColor(R.color.white));
        setOrientation(LinearLayout.HORIZONTAL);
        mFirstRv = createRecyclerView();
        mSecondRv = createRecyclerView();
        mThirdRv = createRecyclerView();

        // Indexes 0, 1 and 2 fix the left-to-right order; ScreenPopup removes index 0 or the last
        // child to hide a column.
        addView(mFirstRv, 0);
        addView(mSecondRv, 1);
        addView(mThirdRv, 2);
    }

    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Zero width with weight 1 splits the row evenly among the columns present, so with one
        // removed each remaining list gets half; the height is fixed at 266 dp.
        LayoutParams params = new LayoutParams(SizeUtils.dp2px(0), SizeUtils.dp2px(266), 1);
        recyclerView.setLayoutParams(params);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    public RecyclerView getFirstRv() {
        return mFirstRv;
    }

    public RecyclerView getSecondRv() {
        return mSecondRv;
    }

    public RecyclerView getThirdRv() {
        return mThirdRv;
    }
}
