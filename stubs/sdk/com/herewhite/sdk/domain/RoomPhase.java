/** Stand-in for the Netless whiteboard's RoomPhase: the connection phase of a board room. */
package com.herewhite.sdk.domain;

public enum RoomPhase {
    connecting, connected, disconnecting, disconnected
}
