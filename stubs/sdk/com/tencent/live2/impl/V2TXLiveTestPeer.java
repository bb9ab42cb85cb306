/**
 * Not part of LiteAV: the stand-in's hook for the streams behind {@link V2TXLivePlayerImpl}, used
 * by tests to read the players' state and to play the player's side where a test checks what the
 * app does once the teacher's video plays (the players themselves refuse to play without a valid
 * licence, and none is valid here). Statistics, which the real player sends every two seconds
 * while playing, are sent only when asked for here. Call it from the main thread.
 */
package com.tencent.live2.impl;

import android.os.Bundle;
import android.view.View;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;

import java.util.ArrayList;
import java.util.List;

public final class V2TXLiveTestPeer {

    private static final List<V2TXLivePlayerImpl> players = new ArrayList<>();

    private V2TXLiveTestPeer() {
    }

    /**
     * The player's side, which the stand-in refuses for want of a licence: each player the app
     * asked to play a stream connects and plays it. Returns how many players play.
     */
    public static int play() {
        int on = 0;
        for (V2TXLivePlayerImpl player : players) {
            player.play();
            if (player.playingUrl() != null) on++;
        }
        return on;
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

    /** Forgets the players. */
    public static void reset() {
        players.clear();
    }

    static void created(V2TXLivePlayerImpl player) {
        players.add(player);
    }

    private static List<V2TXLivePlayerImpl> playingOn(String url) {
        List<V2TXLivePlayerImpl> on = new ArrayList<>();
        for (V2TXLivePlayerImpl player : players) {
            if (url.equals(player.playingUrl())) on.add(player);
        }
        return on;
    }
}
