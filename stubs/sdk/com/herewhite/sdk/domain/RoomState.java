/** Stand-in for the Netless whiteboard's RoomState: the parts of a room's state, null when unchanged. */
package com.herewhite.sdk.domain;

public class RoomState {

    private final MemberState memberState;
    private final SceneState sceneState;

    public RoomState(MemberState memberState, SceneState sceneState) {
        this.memberState = memberState;
        this.sceneState = sceneState;
    }

    public MemberState getMemberState() {
        return memberState;
    }

    public SceneState getSceneState() {
        return sceneState;
    }
}
