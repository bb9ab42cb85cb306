/*
 * Stand-in for mirkowu BaseToolbar: an androidx Toolbar (usable as the support action bar) with a
 * back button at the start, a centred title and texts or images at the end, each with its click
 * listener, plus a Builder. Members the app calls only.
 */
package com.mirkowu.basetoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its back image, title and end items in its own frame laid over the whole bar, and
 * overrides setTitle and getTitle to use that frame's text view rather than Toolbar's own title
 * view. Top padding and minimum height are recomputed on attach and after hideStatusBar: the
 * minimum height first read is kept as the base, and the status bar height is added to it only
 * while the hosting activity's window has translucent status set. The Builder records each setter
 * and replays them, in call order, on a new toolbar built with its context.
 */
public class BaseToolbar extends Toolbar {

    private FrameLayout mContent;
    private ImageView mBackView;
    private TextView mTitleView;
    private LinearLayout mRightLayout;

    private boolean mStatusBarShown = true;
    private int mBaseMinHeight = -1;

    public BaseToolbar(Context context) {
        super(context);
        ensureContent();
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureContent();
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureContent();
    }

    /**
     * Built on first use, as Toolbar's constructor may already set a title from XML.
     */
    private void ensureContent() {
        if (mContent != null) return;
        setContentInsetsAbsolute(0, 0);
        Context context = getContext();
        mContent = new FrameLayout(context);

        mBackView = new ImageView(context);
        mBackView.setPadding(dp(12), 0, dp(12), 0);
        mBackView.setVisibility(GONE);
        mContent.addView(mBackView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setPadding(dp(56), 0, dp(56), 0);
        mContent.addView(mTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mContent.addView(mRightLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        addView(mContent, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        ensureContent();
        mTitleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return mTitleView == null ? null : mTitleView.getText();
    }

    @Override
    public void setTitleTextColor(int color) {
        ensureContent();
        mTitleView.setTextColor(color);
    }

    public void setTitleBoldText(boolean bold) {
        mTitleView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Shows the back button; a tap presses back on the hosting activity.
     */
    public void setBackButton(int resId) {
        setBackButton(resId, v -> {
            Activity activity = findActivity();
            if (activity != null) activity.onBackPressed();
        });
    }

    public void setBackButton(int resId, OnClickListener listener) {
        mBackView.setImageResource(resId);
        mBackView.setOnClickListener(listener);
        mBackView.setVisibility(VISIBLE);
    }

    public void addRightText(int resId, OnClickListener listener) {
        addRightText(resId, mTitleView.getCurrentTextColor(), 14, listener);
    }

    public void addRightText(int resId, int color, float textSizeSp, OnClickListener listener) {
        TextView textView = new TextView(getContext());
        textView.setText(resId);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(12), 0, dp(12), 0);
        textView.setOnClickListener(listener);
        mRightLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void addRightImage(int resId, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setPadding(dp(10), 0, dp(10), 0);
        imageView.setOnClickListener(listener);
        mRightLayout.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Under a translucent status bar the toolbar reaches up behind it by the status bar height;
     * this drops that space.
     */
    public void hideStatusBar() {
        mStatusBarShown = false;
        updateStatusBarSpace();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateStatusBarSpace();
    }

    private void updateStatusBarSpace() {
        if (mBaseMinHeight < 0) mBaseMinHeight = getMinimumHeight();
        Activity activity = findActivity();
        boolean translucent = activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        int top = 0;
        if (mStatusBarShown && translucent) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        setMinimumHeight(mBaseMinHeight + top);
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Collects the settings and applies them, in call order, to a new toolbar in {@link #build()}.
     */
    public static class Builder {

        private interface Step {
            void apply(BaseToolbar toolbar);
        }

        private final Context mContext;
        private final List<Step> mSteps = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setBackButton(int resId) {
            mSteps.add(toolbar -> toolbar.setBackButton(resId));
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mSteps.add(toolbar -> toolbar.setBackgroundColor(color));
            return this;
        }

        public Builder setTitleTextColor(int color) {
            mSteps.add(toolbar -> toolbar.setTitleTextColor(color));
            return this;
        }

        public Builder setTitle(int resId) {
            mSteps.add(toolbar -> toolbar.setTitle(resId));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mSteps.add(toolbar -> toolbar.setTitle(title));
            return this;
        }

        public Builder addRightText(int resId, int color, float textSizeSp, OnClickListener listener) {
            mSteps.add(toolbar -> toolbar.addRightText(resId, color, textSizeSp, listener));
            return this;
        }

        public BaseToolbar build() {
            BaseToolbar toolbar = new BaseToolbar(mContext);
            for (Step step : mSteps) {
                step.apply(toolbar);
            }
            return toolbar;
        }
    }
}
