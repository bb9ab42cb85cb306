/*
 * Wraps the subclass content under a toolbar that each subclass configures through setToolbar,
 * starting from a preset builder. If setToolbar returns null, the content is set on its own as in
 * the parent class. Otherwise the toolbar and the content are stacked in a vertical layout, and
 * the toolbar becomes the support action bar.
 */
package com.valrelia.core.base.activity;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.valrelia.core.R;
import com.valrelia.core.util.StatusBarUtils;
import com.mirkowu.basetoolbar.BaseToolbar;

public abstract class ToolbarActivity extends SimpleActivity {

    private BaseToolbar mBaseToolbar;

    @Override
    public void setContentView() {
        // The builder comes preset with a back arrow, a white background and a dark title colour;
        // the subclass may adjust it or return null to have no toolbar.
        BaseToolbar.Builder builder = setToolbar(
                new BaseToolbar.Builder(getContext())
                        .setBackButton(R.drawable.btn_left_arrows_black)
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                        .setTitleTextColor(ColorUtils.getColor(R.color.black_1e))
        );

        if (builder != null) {
            mBaseToolbar = builder.build();
            mBaseToolbar.setTitleBoldText(true);
        }

        // Without a toolbar the subclass view is set as the content on its own.
        if (mBaseToolbar == null) {
            setContentView(onBindView());
            return;
        }
        LinearLayoutCompat layoutCompat = new LinearLayoutCompat(getContext());
        // -1 is MATCH_PARENT for both width and height.
        layoutCompat.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -1));
        layoutCompat.setOrientation(LinearLayoutCompat.VERTICAL);
        layoutCompat.addView(mBaseToolbar);
        // Added after the toolbar, so the content sits below it and fills the remaining height.
        layoutCompat.addView(onBindView(), -1, -1);
        setContentView(layoutCompat);
        // Done after the view is set, so menu and title handling go through this toolbar.
        setSupportActionBar(mBaseToolbar);
    }

    @Override
    public void setStatusBarLightMode() {
        StatusBarUtils.setLightMode(getActivity());
        // Only the toolbar's own status bar area is hidden, and only when a toolbar was built.
        if (getToolbar() != null) {
            getToolbar().hideStatusBar();
        }
    }

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    public void showToolbar() {
        if (mBaseToolbar != null)
            mBaseToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        if (mBaseToolbar != null)
            mBaseToolbar.setVisibility(View.GONE);
    }

    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

}
