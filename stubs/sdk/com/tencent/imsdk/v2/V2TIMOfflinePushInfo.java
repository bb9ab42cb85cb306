/** Stand-in for Tencent IM SDK v2's V2TIMOfflinePushInfo: the sendMessage argument the app passes as null. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
