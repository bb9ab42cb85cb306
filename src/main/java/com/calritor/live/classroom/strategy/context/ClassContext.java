package com.calritor.live.classroom.strategy.context;

import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.msg.PeerMsg;
import com.calritor.live.classroom.strategy.ChannelEventListener;
import com.calritor.live.classroom.strategy.ChannelStrategy;
import com.calritor.live.classroom.strategy.DefChannelStrategy;
import com.calritor.live.sdk.RtcManager;
import com.calritor.live.sdk.listener.RtcEventListener;

/**
 * 课堂上下文: one class of a kind (large or small) in its room. It joins and leaves the chat room
 * and the media channel through the channel strategy, whose events go to the classroom, and it
 * handles the peer commands and media events that belong to its kind of class.
 */
public abstract class ClassContext {

    /** Agora's live-broadcast profile and client roles */
    private static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    protected static final int CLIENT_ROLE_BROADCASTER = 1;
    protected static final int CLIENT_ROLE_AUDIENCE = 2;

    protected final Room room;
    private final ChannelStrategy channelStrategy;

    ClassContext(Room room, ChannelEventListener channelEventListener) {
        this.room = room;
        channelStrategy = new DefChannelStrategy(room);
        channelStrategy.setChannelEventListener(channelEventListener);
        RtcManager.instance().setChannelProfile(CHANNEL_PROFILE_LIVE_BROADCASTING);
        RtcManager.instance().registerListener(rtcEventListener);
    }

    public final void joinChannel() {
        channelStrategy.joinChannel();
    }

    public final void leaveChannel() {
        channelStrategy.leaveChannel();
    }

    public final void release() {
        RtcManager.instance().unregisterListener(rtcEventListener);
        channelStrategy.release();
    }

    /**
     * The local user goes on stage (publishes audio and video) or leaves it.
     */
    public void onLocalChanged(boolean canAudio) {
        RtcManager.instance().setClientRole(canAudio ? CLIENT_ROLE_BROADCASTER : CLIENT_ROLE_AUDIENCE);
        RtcManager.instance().muteLocalAudioStream(!canAudio);
        RtcManager.instance().muteLocalVideoStream(!canAudio);
    }

    /**
     * @return true when the command belongs to this kind of class and was handled here
     */
    public abstract boolean onPeerMsgReceived(PeerMsg msg);

    /**
     * Media events this kind of class follows.
     */
    protected final RtcEventListener rtcEventListener = new RtcEventListener() {
        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            onRemoteMediaChanged(uid, state == REMOTE_STATE_STOPPED, false);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            onRemoteMediaChanged(uid, state == REMOTE_STATE_STOPPED, true);
        }
    };

    /** Agora's remote audio and video state when the stream stopped */
    private static final int REMOTE_STATE_STOPPED = 0;

    /**
     * A remote user's audio or video stopped (muted) or started again.
     */
    protected abstract void onRemoteMediaChanged(int uid, boolean muted, boolean video);
}
