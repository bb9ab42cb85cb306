/** Stand-in for the Netless whiteboard's WhiteSdkConfiguration: the app identifier and log switch. */
package com.herewhite.sdk;

public class WhiteSdkConfiguration {

    final String appIdentifier;
    final boolean log;

    public WhiteSdkConfiguration(String appIdentifier, boolean log) {
        this.appIdentifier = appIdentifier;
        this.log = log;
    }
}
