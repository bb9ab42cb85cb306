package com.calritor.live.whiteboard;

import com.herewhite.sdk.Room;
import com.herewhite.sdk.RoomListener;
import com.herewhite.sdk.RoomParams;
import com.herewhite.sdk.WhiteSdk;
import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.RoomPhase;
import com.herewhite.sdk.domain.RoomState;
import com.herewhite.sdk.domain.SDKError;
import com.herewhite.sdk.domain.ViewMode;

/**
 * Holds the joined whiteboard room. Settings made before the room is joined are kept and applied
 * once it is; room phase, member state and scene state changes go to the listener.
 */
public class BoardManager {

    private Room room;
    private BoardEventListener listener;

    private boolean disableDeviceInputs;
    /**
     * What the room currently has for device inputs: the lasting setting, or a temporary one set
     * while the camera is locked.
     */
    private boolean deviceInputsDisabled;
    private boolean disableCameraTransform;
    private ViewMode viewMode;
    private Boolean writable;

    public void setListener(BoardEventListener listener) {
        this.listener = listener;
    }

    public void init(WhiteSdk sdk, RoomParams params) {
        sdk.joinRoom(params, new RoomListener() {
            @Override
            public void onPhaseChanged(RoomPhase phase) {
                if (listener != null) listener.onRoomPhaseChanged(phase);
            }

            @Override
            public void onRoomStateChanged(RoomState modifyState) {
                if (listener == null) return;
                if (modifyState.getMemberState() != null) listener.onMemberStateChanged(modifyState.getMemberState());
                if (modifyState.getSceneState() != null) listener.onSceneStateChanged(modifyState.getSceneState());
            }
        }, new Promise<Room>() {
            @Override
            public void then(Room joined) {
                room = joined;
                room.disableDeviceInputs(deviceInputsDisabled);
                room.disableCameraTransform(disableCameraTransform);
                if (viewMode != null) room.setViewMode(viewMode);
                if (writable != null) room.setWritable(writable, null);
            }

            @Override
            public void catchEx(SDKError error) {
                if (listener != null) listener.onRoomPhaseChanged(RoomPhase.disconnected);
            }
        });
    }

    /**
     * Without a joined room the phase is disconnected.
     */
    public void getRoomPhase(Promise<RoomPhase> promise) {
        if (room == null) {
            promise.then(RoomPhase.disconnected);
        } else {
            room.getRoomPhase(promise);
        }
    }

    public void refreshViewSize() {
        if (room != null) room.refreshViewSize();
    }

    public void disableDeviceInputs(boolean disable) {
        disableDeviceInputs = disable;
        disableDeviceInputsTemporary(disable);
    }

    /**
     * Changes the room's device inputs without changing the lasting setting that
     * isDisableDeviceInputs reports.
     */
    public void disableDeviceInputsTemporary(boolean disable) {
        deviceInputsDisabled = disable;
        if (room != null) room.disableDeviceInputs(disable);
    }

    public boolean isDisableDeviceInputs() {
        return disableDeviceInputs;
    }

    public void disableCameraTransform(boolean disable) {
        disableCameraTransform = disable;
        if (room != null) room.disableCameraTransform(disable);
    }

    public boolean isDisableCameraTransform() {
        return disableCameraTransform;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        if (room != null) room.setViewMode(viewMode);
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
        if (room != null) room.setWritable(writable, null);
    }

    public void disconnect() {
        if (room != null) room.disconnect();
    }
}
