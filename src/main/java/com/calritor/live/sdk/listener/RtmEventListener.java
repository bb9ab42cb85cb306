/*
 * Combines RongIM message-receipt and connection-status callbacks with classroom event hooks
 * (chat-room join, class end, announcements, mute changes). Every method has an empty default, so
 * a subclass overrides only the events it handles.
 */
package com.calritor.live.sdk.listener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public abstract class RtmEventListener implements RongIMClient.OnReceiveMessageListener,
        RongIMClient.ConnectionStatusListener {

    public void onJoinChatRoomSuccess() {}

    public void onEndClass() {}

    public void onAnnouncement(String info) {}

    public void onMuteVideo(boolean isMute) {}

    public void onMuteAudio(boolean isMute) {}

    public void onMuteAllVideo(boolean isMute) {}

    public void onMuteAllAudio(boolean isMute) {}

    public void onMuteAllChat(boolean isMute) {}

    public void onTeacherVideoChange(boolean isBroadcaster) {}

    /**
     * Default receipt handler ignores the message and returns false to the RongIM client.
     */
    @Override
    public boolean onReceived(Message message, int offset) {
        return false;
    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {

    }
}
