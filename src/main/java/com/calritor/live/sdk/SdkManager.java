package com.calritor.live.sdk;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

/**
 * One cloud SDK behind a manager: init creates and configures it once, then channels are joined
 * and left through it.
 */
public abstract class SdkManager<T> {

    protected T sdk;

    /**
     * A failure to create the SDK is logged and leaves sdk null.
     */
    public final void init(Context context, String key) {
        try {
            sdk = creakSdk(context, key);
        } catch (Exception e) {
            LogUtils.e(e);
            return;
        }
        configSdk();
    }

    protected abstract T creakSdk(Context context, String key) throws Exception;

    protected abstract void configSdk();

    public abstract void joinChannel(Map<String, String> params);

    public abstract void leaveChannel();

    protected abstract void destroySdk();
}
