/*
 * The constructor makes the student an audience member. apply and cancel send a CO_VIDEO peer
 * message to the teacher. The teacher's CO_VIDEO replies are consumed here: they change the local
 * role and mute state through onLocalChanged and are reported to the listener. Of the remote media
 * changes, only the teacher's audio is passed on.
 */
package com.calritor.live.classroom.strategy.context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.msg.PeerMsg;
import com.calritor.live.classroom.strategy.ChannelEventListener;
import com.calritor.live.sdk.RtcManager;
import com.calritor.live.sdk.RtmManager;

/**
 * 大班课: students watch as the audience. Raising a hand asks the teacher to go on stage (co-video);
 * the teacher accepts, rejects, ends the link or kicks the student out with peer commands.
 */
public class LargeClassContext extends ClassContext {

    public interface LargeClassEventListener {
        void onTeacherMuteAudio(boolean muted);

        /**
         * A user went on stage (enter) or left it.
         */
        void onLinkMediaChanged(int uid, boolean isEnter);

        void onRejectCoVideo();

        void onKickUser();
    }

    private final LargeClassEventListener listener;

    public LargeClassContext(Room room, ChannelEventListener channelEventListener, LargeClassEventListener listener) {
        super(room, channelEventListener);
        this.listener = listener;
        // Set after the base constructor has chosen the broadcasting profile; as audience the
        // student publishes nothing until the teacher accepts.
        RtcManager.instance().setClientRole(CLIENT_ROLE_AUDIENCE);
    }

    /**
     * 举手
     */
    public void apply() {
        sendCoVideo(PeerMsg.CoVideoMsg.Type.APPLY);
    }

    /**
     * 取消举手
     */
    public void cancel() {
        sendCoVideo(PeerMsg.CoVideoMsg.Type.CANCEL);
    }

    private void sendCoVideo(int type) {
        PeerMsg.CoVideoMsg coVideo = new PeerMsg.CoVideoMsg();
        coVideo.type = type;
        // The uid travels as a string, and the head image is read from the preferences key
        // "headUrl".
        coVideo.uid = String.valueOf(room.uid);
        coVideo.userName = room.studentName;
        coVideo.headUrl = SPUtils.getInstance().getString("headUrl");
        PeerMsg msg = new PeerMsg();
        msg.cmd = PeerMsg.Cmd.CO_VIDEO;
        msg.lessonId = room.lessonId;
        msg.data = coVideo;
        // Sent only to the teacher, as the JSON of the whole PeerMsg.
        RtmManager.instance().sendPeerMessage(room.teacherUid, GsonUtils.toJson(msg));
    }

    @Override
    public boolean onPeerMsgReceived(PeerMsg msg) {
        // Any other command returns false, so the activity handles it.
        if (msg.cmd != PeerMsg.Cmd.CO_VIDEO) {
            return false;
        }
        PeerMsg.CoVideoMsg coVideo = msg.getMsg(PeerMsg.CoVideoMsg.class);
        // ACCEPT puts the student on stage and unmutes them, ABORT and EXIT both take them off,
        // and REJECT and KICK only tell the listener.
        switch (coVideo.type) {
            case PeerMsg.CoVideoMsg.Type.ACCEPT:
                onLocalChanged(true);
                listener.onLinkMediaChanged(room.uid, true);
                break;
            case PeerMsg.CoVideoMsg.Type.REJECT:
                listener.onRejectCoVideo();
                break;
            case PeerMsg.CoVideoMsg.Type.ABORT:
            case PeerMsg.CoVideoMsg.Type.EXIT:
                onLocalChanged(false);
                listener.onLinkMediaChanged(room.uid, false);
                break;
            case PeerMsg.CoVideoMsg.Type.KICK:
                listener.onKickUser();
                break;
            default:
                break;
        }
        // Returns true even for an unknown type, so every CO_VIDEO command stops here.
        return true;
    }

    @Override
    protected void onRemoteMediaChanged(int uid, boolean muted, boolean video) {
        // Only the teacher's audio reaches the listener; video changes and other users are
        // ignored.
        if (uid == room.teacherUid && !video) {
            listener.onTeacherMuteAudio(muted);
        }
    }
}
