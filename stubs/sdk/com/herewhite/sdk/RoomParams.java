/** Stand-in for the Netless whiteboard's RoomParams: which room to join, with what token, as whom. */
package com.herewhite.sdk;

public class RoomParams {

    final String uuid;
    final String roomToken;
    final String uid;

    public RoomParams(String uuid, String roomToken, String uid) {
        this.uuid = uuid;
        this.roomToken = roomToken;
        this.uid = uid;
    }
}
