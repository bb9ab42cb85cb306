/*
 * Callback contract for whiteboard room events: room phase, member state and scene state changes
 * from the Herewhite SDK.
 */
package com.calritor.live.whiteboard;

import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.SceneState;

public interface BoardEventListener {

    void onRoomPhaseChanged(RoomPhase event);
    void onMemberStateChanged(MemberState state);
    void onSceneStateChanged(SceneState state);

}
