/*
 * Adds an optional title view to BaseActivity. initData runs before setContentView and picks
 * bindTitleView first, then a title resource, then a non-empty title text. setContentView then
 * inflates the title layout and inflates the subclass layout into its content container. Menu
 * items are handled by the title view when there is one.
 */
package com.valrelia.core.base.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valrelia.core.R;

public abstract class CommonActivity extends BaseActivity {

    private CommonTitleView mTitleView;

    public View commonContentView;

    @Override
    public void initData(Bundle bundle) {
        mTitleView = bindTitleView();
        if (mTitleView == null) {
            int bindTitleRes = bindTitleRes();
            // -1, the default from bindTitleRes, means no title resource, so the text title is
            // tried next.
            if (bindTitleRes != -1) {
                mTitleView = new CommonTitleView(this, bindTitleRes, isSupportScroll());
            } else {
                CharSequence bindTitle = bindTitle();
                if (!TextUtils.isEmpty(bindTitle)) {
                    mTitleView = new CommonTitleView(this, bindTitle, isSupportScroll());
                }
            }
        }
        // android.R.id.content exists before any content is set, so its background can be set
        // here.
        findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.lightGrayDark));
    }

    @Override
    public void setContentView() {
        if (mTitleView != null) {
            mContentView = LayoutInflater.from(this).inflate(mTitleView.bindLayout(), null);
            setContentView(mContentView);
            commonContentView = mTitleView.getContentView();
        }
        // With a title view and no layout id, only the title layout is shown.
        if (onBindLayout() <= 0) return;
        if (mTitleView == null) {
            mContentView = LayoutInflater.from(this).inflate(onBindLayout(), null);
            setContentView(mContentView);
            return;
        }
        // With a root given, the layout is attached to the title view's container, which must be a
        // ViewGroup; mContentView stays the title layout root.
        LayoutInflater.from(this).inflate(onBindLayout(), (ViewGroup) commonContentView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mTitleView != null) {
            // When a title view exists it decides every menu item, and super is not consulted.
            return mTitleView.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    public CharSequence bindTitle() {
        return "";
    }

    public int bindTitleRes() {
        return -1;
    }

    public CommonTitleView bindTitleView() {
        return null;
    }

    public CommonTitleView getTitleView() {
        return mTitleView;
    }

    public boolean isSupportScroll() {
        return false;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onDebouncingClick(View view) {

    }

    @Override
    public int onBindLayout() {
        return -1;
    }
}
