/** Stand-in for Tencent IM SDK v2's V2TIMSendCallback: members the app implements only. */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {

    /** Upload progress 0-100 of a media message; custom and text messages report none. */
    void onProgress(int progress);
}
