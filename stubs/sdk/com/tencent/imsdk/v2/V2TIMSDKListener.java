/**
 * Stand-in for Tencent IM SDK v2's V2TIMSDKListener: the connection and login events a login
 * wrapper forwards. initSDK reports connecting and connected; {@link IMTestPeer} reports a kick
 * or an expired userSig.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
