/**
 * Not part of LiteAV: the stand-in's hook for the streams behind {@link V2TXLivePlayerImpl}, used
 * by tests and the start command to play the stream server and to read the players' state. A
 * stream marked down makes players on it report onError (now and on every new startLivePlay) until
 * it is up again; statistics, which the real player sends every two seconds while playing, are sent
 * only when asked for here. Call it from the main thread.
 */
package com.tencent.live2.impl;

import android.os.Bundle;
import android.view.View;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class V2TXLiveTestPeer {

    private static final List<V2TXLivePlayerImpl> players = new ArrayList<>();
    /** Error codes of the streams that are down, by URL. */
    private static final Map<String, Integer> down = new HashMap<>();

    private V2TXLiveTestPeer() {
    }

    /**
     * A stream becomes unavailable: players on it get onError, e.g.
     * {@code streamDown("rtmp://live.example/app/main", -2301, "disconnected")}.
     */
    public static void streamDown(String url, int code, String message) {
        down.put(url, code);
        for (V2TXLivePlayerImpl player : playingOn(url)) {
            player.emit(o -> o.onError(player, code, message, new Bundle()));
        }
    }

    /** The stream is back: the next startLivePlay on it connects. */
    public static void streamUp(String url) {
        down.remove(url);
    }

    /** Every player on the URL reports one statistics update; returns how many did. */
    public static int statistics(String url) {
        List<V2TXLivePlayerImpl> on = playingOn(url);
        for (V2TXLivePlayerImpl player : on) {
            player.emit(o -> o.onStatisticsUpdate(player, new V2TXLiveDef.V2TXLivePlayerStatistics()));
        }
        return on.size();
    }

    /** Players created since the last reset, oldest first. */
    public static List<V2TXLivePlayer> players() {
        return new ArrayList<>(players);
    }

    /** The URL a player is playing, or null when it is stopped or never started. */
    public static String playingUrl(V2TXLivePlayer player) {
        return ((V2TXLivePlayerImpl) player).playingUrl();
    }

    public static boolean videoPaused(V2TXLivePlayer player) {
        return ((V2TXLivePlayerImpl) player).videoPaused();
    }

    public static boolean audioPaused(V2TXLivePlayer player) {
        return ((V2TXLivePlayerImpl) player).audioPaused();
    }

    /** The view a player renders into, or null. */
    public static View renderView(V2TXLivePlayer player) {
        return ((V2TXLivePlayerImpl) player).renderView();
    }

    /** Forgets the players and the streams that are down. */
    public static void reset() {
        players.clear();
        down.clear();
    }

    static void created(V2TXLivePlayerImpl player) {
        players.add(player);
    }

    /** The error code of a stream that is down, else 0. */
    static int downCode(String url) {
        return down.getOrDefault(url, 0);
    }

    private static List<V2TXLivePlayerImpl> playingOn(String url) {
        List<V2TXLivePlayerImpl> on = new ArrayList<>();
        for (V2TXLivePlayerImpl player : players) {
            if (url.equals(player.playingUrl())) on.add(player);
        }
        return on;
    }
}
