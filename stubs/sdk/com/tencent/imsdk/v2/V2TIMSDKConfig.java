/** Stand-in for Tencent IM SDK v2's V2TIMSDKConfig: the initSDK argument; the stand-in has no settings. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
