/**
 * Stand-in for the Netless whiteboard's WhiteSdk: joins rooms, no rendering. Callbacks arrive on
 * the main looper.
 */
package com.herewhite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.herewhite.sdk.domain.Promise;
import com.herewhite.sdk.domain.SDKError;

public class WhiteSdk {

    private final WhiteboardView view;
    private final WhiteSdkConfiguration configuration;

    public WhiteSdk(WhiteboardView view, Context context, WhiteSdkConfiguration configuration) {
        this.view = view;
        this.configuration = configuration;
    }

    /**
     * The room goes connecting, then connected; the promise gets it once connected, and the
     * listener then gets the room's first state. An empty app identifier, uuid or token fails.
     */
    public void joinRoom(RoomParams params, RoomListener listener, Promise<Room> promise) {
        if (isEmpty(configuration.appIdentifier) || isEmpty(params.uuid) || isEmpty(params.roomToken)) {
            post(() -> promise.catchEx(new SDKError("missing app identifier, room uuid or room token")));
            return;
        }
        Room room = new Room(params, listener);
        room.joined();
        post(() -> promise.then(room));
        room.stateSynced();
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
