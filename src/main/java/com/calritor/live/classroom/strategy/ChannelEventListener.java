/*
 * Callbacks that a ChannelStrategy forwards to its owner. In DefChannelStrategy, the join, mute,
 * class-end, announcement and teacher-video callbacks arrive on the UI thread. Channel message,
 * peer message, system notice and kick-offline callbacks run on the thread that delivers the IM
 * event.
 */
package com.calritor.live.classroom.strategy;

import com.calritor.live.classroom.bean.SystemActionNotice;
import com.calritor.live.classroom.bean.msg.PeerMsg;

import io.rong.imlib.model.Message;

/**
 * 频道内事件监听
 * <p>
 */
public interface ChannelEventListener {
    void onJoinChatRoomSuccess();

    void onChannelMsgReceived(Message msg);

    void onPeerMsgReceived(PeerMsg peerMsg);

    void onMuteAllAudio(boolean muteAllAudio);

    void onMuteAllChat(boolean muteAllChat);

    void onMuteAllVideo(boolean muteAllVideo);

    void onEndClass();

    void onChannelInfoInit();

    void onTeacherVideoChange(boolean openVideo);

    void onAnnouncement(String content);

    void onLocalChanged(boolean canAudio);

    void onKickedOffline();

    void onSystemActionNotice(SystemActionNotice systemActionNotice);
}
