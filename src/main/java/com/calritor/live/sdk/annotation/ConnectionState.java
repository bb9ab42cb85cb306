/*
 * Groups integer connection-state codes on a source-retention annotation; the values are not
 * contiguous, and the network-unavailable code is negative.
 */
package com.calritor.live.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConnectionState {

    int CONNECTED = 0;
    int CONNECTING = 1;
    int UNCONNECTED = 2;
    int KICKED_OFFLINE_BY_OTHER_CLIENT = 3;
    int TOKEN_INCORRECT = 4;
    int CONN_USER_BLOCKED = 6;
    int SIGN_OUT = 12;
    int SUSPEND = 13;
    int TIMEOUT = 14;
    int NETWORK_UNAVAILABLE = -1;
}
