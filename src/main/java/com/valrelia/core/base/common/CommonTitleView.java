package com.valrelia.core.base.common;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.valrelia.core.R;
import com.valrelia.core.databinding.CommonActivityTitleBinding;
import com.valrelia.core.databinding.CommonActivityTitleStubNoScrollBinding;
import com.valrelia.core.databinding.CommonActivityTitleStubScrollBinding;

/**
 * Title bar page of CommonActivity: a toolbar with the title and a back arrow above a content area,
 * plain or in a NestedScrollView. The activity inflates {@link #bindLayout()} and sets it as its
 * content; {@link #getContentView()} then sets up the toolbar and returns the content area.
 */
public class CommonTitleView {

    private final Activity mActivity;
    private final CharSequence mTitle;
    private final boolean mSupportScroll;

    private View mContentView;

    public CommonTitleView(Activity activity, @StringRes int title, boolean supportScroll) {
        this(activity, activity.getText(title), supportScroll);
    }

    public CommonTitleView(Activity activity, CharSequence title, boolean supportScroll) {
        mActivity = activity;
        mTitle = title;
        mSupportScroll = supportScroll;
    }

    public int bindLayout() {
        return R.layout.common_activity_title;
    }

    /**
     * The content area, created from one of the two stubs on the first call. Needs the layout of
     * {@link #bindLayout()} to be the activity's content already.
     */
    public View getContentView() {
        if (mContentView != null) return mContentView;
        CommonActivityTitleBinding binding = CommonActivityTitleBinding.bind(mActivity.findViewById(R.id.baseTitleRootLayout));

        binding.baseTitleToolbar.setTitle(mTitle);
        if (mActivity instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) mActivity;
            activity.setSupportActionBar(binding.baseTitleToolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        if (mSupportScroll) {
            mContentView = CommonActivityTitleStubScrollBinding.bind(binding.baseTitleStubScroll.inflate()).commonTitleContentView;
        } else {
            mContentView = CommonActivityTitleStubNoScrollBinding.bind(binding.baseTitleStubNoScroll.inflate()).commonTitleContentView;
        }
        return mContentView;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mActivity.finish();
            return true;
        }
        return false;
    }
}
