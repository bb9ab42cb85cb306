/**
 * Stand-in for LiteAV's TXLiveBase: the licence setter. The stand-in has no licence server and no
 * keys, so every licence is refused: the listener, if set, gets a failure code on the main looper.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXLiveBase {

    /** The code a refused licence reports. */
    static final int LICENCE_REFUSED = -1;

    private static final TXLiveBase instance = new TXLiveBase();

    private TXLiveBaseListener listener;

    private TXLiveBase() {
    }

    public static TXLiveBase getInstance() {
        return instance;
    }

    public void setListener(TXLiveBaseListener listener) {
        this.listener = listener;
    }

    public void setLicence(Context context, String url, String key) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLicenceLoaded(LICENCE_REFUSED, "licence refused: " + url);
        });
    }
}
