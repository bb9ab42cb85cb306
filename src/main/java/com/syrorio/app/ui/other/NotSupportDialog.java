package com.syrorio.app.ui.other;

import android.graphics.Color;

import com.syrorio.app.R;
import com.valrelia.core.base.BaseDialog;
import com.valrelia.core.widget.DrawableBuilder;

/**
 * Tells the user the picked picture holds no code the app reads; the scanner closes it after a
 * while.
 */
public class NotSupportDialog extends BaseDialog {

    public static NotSupportDialog newInstance() {
        return new NotSupportDialog();
    }

    @Override
    public void doBusiness() {
        mView.setBackground(new DrawableBuilder()
                .fill(Color.WHITE)
                .corner(10)
                .build());
    }

    @Override
    public int onBindLayout() {
        return R.layout.dialog_not_support;
    }
}
