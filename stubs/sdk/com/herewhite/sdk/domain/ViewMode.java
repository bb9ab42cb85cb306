/** Stand-in for the Netless whiteboard's ViewMode: free view, follow the broadcaster, or be it. */
package com.herewhite.sdk.domain;

public enum ViewMode {
    Freedom, Follower, Broadcaster
}
