/*
 * The constructor makes the student a broadcaster and turns on volume reports. No peer command is
 * claimed. Each remote audio or video stop or start goes to the listener by kind.
 */
package com.calritor.live.classroom.strategy.context;

import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.User;
import com.calritor.live.classroom.bean.msg.PeerMsg;
import com.calritor.live.classroom.strategy.ChannelEventListener;
import com.calritor.live.sdk.RtcManager;

import java.util.List;

/**
 * 小班课: every member is on stage with a video tile, and the speaker is shown by volume.
 */
public class SmallClassContext extends ClassContext {

    public interface SmallClassEventListener {
        void onUserList(List<User> list);

        void onUserMuteVideo(int uid, boolean muted);

        void onUserMuteAudio(int uid, boolean muted);
    }

    private final SmallClassEventListener listener;

    public SmallClassContext(Room room, ChannelEventListener channelEventListener, SmallClassEventListener listener) {
        super(room, channelEventListener);
        this.listener = listener;
        RtcManager.instance().setClientRole(CLIENT_ROLE_BROADCASTER);
        // Volume reports are turned on only in the small class.
        RtcManager.instance().enableAudioVolumeIndication();
    }

    @Override
    public boolean onPeerMsgReceived(PeerMsg msg) {
        // Returning false sends every peer command, including mute and pushed exercises, to the
        // activity.
        return false;
    }

    @Override
    protected void onRemoteMediaChanged(int uid, boolean muted, boolean video) {
        if (video) {
            listener.onUserMuteVideo(uid, muted);
        } else {
            listener.onUserMuteAudio(uid, muted);
        }
    }
}
