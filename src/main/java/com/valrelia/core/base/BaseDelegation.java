/*
 * Holds a Context for subclasses and clears it on ON_DESTROY once registered as a lifecycle
 * observer.
 */
package com.valrelia.core.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * @desc : 代理类基类
 */
public class BaseDelegation implements LifecycleObserver {

    protected Context mContext;

    public BaseDelegation(Context context) {
        this.mContext = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        // Dropping the reference keeps a destroyed host from being retained.
        this.mContext = null;
    }

}
