/*
 * Wraps the subclass's content under an optional toolbar. The toolbar starts from defaults of a
 * back arrow, a white background and a dark title. setToolbar may change these defaults, or return
 * null to skip the toolbar.
 */
package com.valrelia.core.base.fragment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.valrelia.core.R;
import com.mirkowu.basetoolbar.BaseToolbar;

public abstract class ToolbarFragment extends SimpleFragment {

    private BaseToolbar mBaseToolbar;
    protected abstract BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder);

    @Override
    public void setContentView() {
        BaseToolbar.Builder builder = setToolbar(new BaseToolbar.Builder(getContext())
                .setBackButton(R.drawable.btn_left_arrows_black)
                .setBackgroundColor(ColorUtils.getColor(R.color.white))
                .setTitleTextColor(ColorUtils.getColor(R.color.black_1e)));
        // Returning null from setToolbar leaves mBaseToolbar unset, so getToolbar returns null and
        // showToolbar and hideToolbar do nothing.
        if (builder != null) {
            mBaseToolbar = builder.build();
            mBaseToolbar.setTitleBoldText(true);
        }
        // If no toolbar was built, the bound content is used as mContentView on its own.
        if (mBaseToolbar != null) {
            // A vertical container filling its parent stacks the toolbar above the bound content.
            LinearLayoutCompat layoutCompat = new LinearLayoutCompat(mContext);
            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            layoutCompat.setLayoutParams(layoutParams);
            layoutCompat.setOrientation(LinearLayoutCompat.VERTICAL);
            layoutCompat.addView(mBaseToolbar);
            layoutCompat.addView(onBindView());
            mContentView = layoutCompat;
        } else {
            mContentView = onBindView();
        }
    }

    public BaseToolbar getToolbar() {
        return mBaseToolbar;
    }

    public void showToolbar() {
        if (mBaseToolbar != null) {
            mBaseToolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbar() {
        if (mBaseToolbar != null) {
            // GONE also releases the toolbar's space, so the content below moves up.
            mBaseToolbar.setVisibility(View.GONE);
        }
    }
}
