/** Stand-in for the Netless whiteboard's RoomListener: the room callbacks the project implements. */
package com.herewhite.sdk;

import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;

public interface RoomListener {

    void onPhaseChanged(RoomPhase phase);

    /** Only the parts that changed are non-null. */
    void onRoomStateChanged(RoomState modifyState);
}
