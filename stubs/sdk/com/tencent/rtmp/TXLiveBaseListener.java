/** Stand-in for LiteAV's TXLiveBaseListener: the licence result. */
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {

    /** result 0 means the licence is valid, anything else that it was refused. */
    public void onLicenceLoaded(int result, String reason) {
    }
}
