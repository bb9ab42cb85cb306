/*
 * Holds the context, resources and inflater taken from a container view for helper objects
 * attached to a screen. With the lifecycle constructor it observes that lifecycle and clears every
 * reference in onDestroy. The single-view constructor does not register, so nothing clears its
 * references automatically.
 */
package com.valrelia.core.base.advanced;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class BaseDelegate implements DefaultLifecycleObserver {

    protected View mContainer;

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected Resources mResources;

    protected Fragment mFragment;

    public BaseDelegate(Lifecycle lifecycle, View container) {
        // Registered so that onDestroy releases the view, context and fragment when the owner is
        // destroyed.
        lifecycle.addObserver(this);
        mContainer = container;
        mContext = container.getContext();
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
    }

    public BaseDelegate(View mContainer) {
        // A null container leaves every field null.
        if (mContainer == null) return;
        this.mContainer = mContainer;
        this.mContext = mContainer.getContext();
        this.mResources = mContext.getResources();
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public BaseDelegate setFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    protected Fragment getFragment() {
        return mFragment;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        mContainer = null;
        mContext = null;
        mInflater = null;
        mResources = null;
        mFragment = null;
    }


}
