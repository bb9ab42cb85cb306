/*
 * Stand-in for SmartRefreshLayout 1.x (not served): its names, handing on to the served 2.x kernel.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the real 1.x layout, which is a layout of its own, this runs on the 2.x layout it
 * extends: 1.x listeners go in wrapped as 2.x ones that hand this layout back, and a header from
 * the 1.x default creator is wrapped for the 2.x kernel on attach.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    /** The 1.x layouts' own default, apart from the 2.x one (as the two libraries keep theirs). */
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    /** Every 1.x layout without a header of its own gets the one the creator makes. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        // A null listener is wrapped too, here and in setOnLoadMoreListener, so a later refresh
        // calls into null; the real 1.x layout takes null as no listener.
        super.setOnRefreshListener(layout -> listener.onRefresh(this));
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(layout -> listener.onLoadMore(this));
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(new Header(sHeaderCreator.createRefreshHeader(getContext(), this)));
        }
        super.onAttachedToWindow();
    }

    /**
     * A 1.x header as the 2.x kernel drives it. The 2.x states the 1.x enum does not name arrive as
     * None; the 2.x kernel handle has no 1.x members, so the header gets an empty one.
     */
    private static final class Header implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        private static final RefreshKernel KERNEL = new RefreshKernel() {
        };
        private final RefreshHeader mHeader;

        Header(RefreshHeader header) {
            mHeader = header;
        }

        private static RefreshState state(com.scwang.smart.refresh.layout.constant.RefreshState state) {
            for (RefreshState named : RefreshState.values()) {
                if (named.name().equals(state.name())) {
                    return named;
                }
            }
            return RefreshState.None;
        }

        @NonNull
        @Override
        public View getView() {
            return mHeader.getView();
        }

        /** Translate, the one 1.x style there is here. */
        @NonNull
        @Override
        public SpinnerStyle getSpinnerStyle() {
            // The wrapped header's own getSpinnerStyle is never asked, unlike the real layout,
            // which takes the style from its header.
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            mHeader.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            mHeader.onInitialized(KERNEL, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            mHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onReleased((RefreshLayout) layout, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            mHeader.onStartAnimator((RefreshLayout) layout, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return mHeader.onFinish((RefreshLayout) layout, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            mHeader.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return mHeader.isSupportHorizontalDrag();
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            mHeader.onStateChanged((RefreshLayout) layout, state(oldState), state(newState));
        }
    }
}
