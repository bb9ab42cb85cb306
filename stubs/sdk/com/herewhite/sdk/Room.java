/**
 * Stand-in for the Netless whiteboard's Room: a joined board room keeping its phase and the
 * settings the project makes; nothing is drawn. Callbacks arrive on the main looper.
 */
package com.herewhite.sdk;

import com.herewhite.sdk.domain.MemberState;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SceneState;
import com.herewhite.sdk.domain.ViewMode;

public class Room {

    private final RoomParams params;
    private final RoomListener listener;
    private RoomPhase phase = RoomPhase.disconnected;
    private final MemberState memberState = new MemberState();
    private final SceneState sceneState = new SceneState();
    private boolean writable = true;
    private boolean disableDeviceInputs;
    private boolean disableCameraTransform;
    private ViewMode viewMode = ViewMode.Freedom;

    Room(RoomParams params, RoomListener listener) {
        this.params = params;
        this.listener = listener;
    }

    void joined() {
        setPhase(RoomPhase.connecting);
        setPhase(RoomPhase.connected);
    }

    void stateSynced() {
        RoomState state = new RoomState(memberState, sceneState);
        WhiteSdk.post(() -> listener.onRoomStateChanged(state));
    }

    public void getRoomPhase(Promise<RoomPhase> promise) {
        RoomPhase current = phase;
        WhiteSdk.post(() -> promise.then(current));
    }

    /** Nothing is drawn, so there is no size to refresh. */
    public void refreshViewSize() {
    }

    public void disableDeviceInputs(boolean disable) {
        disableDeviceInputs = disable;
    }

    public void disableCameraTransform(boolean disable) {
        disableCameraTransform = disable;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    /** The promise (may be null) gets the new writable state. */
    public void setWritable(boolean writable, Promise<Boolean> promise) {
        this.writable = writable;
        if (promise != null) WhiteSdk.post(() -> promise.then(writable));
    }

    public void disconnect() {
        if (phase == RoomPhase.disconnected) return;
        setPhase(RoomPhase.disconnecting);
        setPhase(RoomPhase.disconnected);
    }

    private void setPhase(RoomPhase phase) {
        this.phase = phase;
        WhiteSdk.post(() -> listener.onPhaseChanged(phase));
    }
}
