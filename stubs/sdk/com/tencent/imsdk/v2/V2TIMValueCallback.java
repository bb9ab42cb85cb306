/** Stand-in for Tencent IM SDK v2's V2TIMValueCallback: members the app implements only. */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {

    void onSuccess(T t);

    void onError(int code, String desc);
}
