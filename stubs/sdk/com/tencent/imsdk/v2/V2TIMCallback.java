/** Stand-in for Tencent IM SDK v2's V2TIMCallback: members the app implements only. */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
