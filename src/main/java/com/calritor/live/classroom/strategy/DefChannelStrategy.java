/*
 * Joins and leaves a lesson through both RtmManager and RtcManager, and turns RTM events into
 * ChannelEventListener calls. The constructor registers one private RtmEventListener with the
 * RtmManager singleton, and release() unregisters it, so each instance must be released before it
 * stops receiving events. State events are reposted to the UI thread. Chat messages, private
 * commands and the kick-offline notice are dispatched on the delivering thread. Private text
 * messages are filtered by age and content, then parsed into a PeerMsg or a SystemActionNotice.
 */
package com.calritor.live.classroom.strategy;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valrelia.core.network.response.HttpResult;
import com.calritor.data.NetworkClient;
import com.calritor.data.callback.Callback;
import com.calritor.data.callback.HttpCallback;
import com.calritor.data.callback.SuccessCallback;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.bean.SystemActionNotice;
import com.calritor.live.classroom.bean.msg.PeerMsg;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.service.bean.request.RoomEntryAndExitReq;
import com.calritor.live.sdk.RtcManager;
import com.calritor.live.sdk.RtmManager;
import com.calritor.live.sdk.listener.RtmEventListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;

/**
 * 频道默认实现
 * <p>
 */
public class DefChannelStrategy extends ChannelStrategy {
    public DefChannelStrategy(Room room) {
        super(room);
        // Field initializers, including rtmEventListener, run after super(room) and before this
        // body. The listener registered here is therefore already built, even though it is
        // declared further down.
        RtmManager.instance().registerListener(rtmEventListener);
    }

    @Override
    public void release() {
        // The listener is cleared first, so tasks still queued on the UI thread find null and drop
        // their event; then RtmManager stops delivering.
        super.release();
        RtmManager.instance().unregisterListener(rtmEventListener);
    }

    @Override
    public void joinChannel() {
        Room room = getRoom();
        // The room comes from the constructor and may be null; in that case neither the chat room
        // nor the RTC channel is joined.
        if (room == null) {
            return;
        }

        RtmManager.instance().joinChannel(new HashMap<String, String>() {{
            put("chatRoomId", room.chatRoomId);
        }});

        RtcManager.instance().joinChannel(new HashMap<String, String>() {{
            put("token", room.rtcToken);
            put("channelId", room.roomId);
            put("userId", String.valueOf(room.uid));
            put("userExtra", "oep");
        }});
    }

    @Override
    public void leaveChannel() {
        // 退出房间
        NetworkClient.getInstance()
                .create(LiveService.class)
                .roomExit(new RoomEntryAndExitReq() {
                    {
                        // Reads getRoom() without the null check that joinChannel has, so
                        // leaveChannel requires a non-null room.
                        lesson_id = getRoom().lessonId;
                    }
                })
                .enqueue(new Callback<>(1, new HttpCallback<HttpResult<Void>>() {
                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Void> httpResult) {

                    }
                }));
        RtmManager.instance().leaveChannel();
        RtcManager.instance().leaveChannel();
    }

    @Override
    public void getChatRoomInfo(SuccessCallback<Integer> callback) {
        // Delegates to RtmManager with the room's chat room id; the Integer result goes straight
        // to the given callback.
        RtmManager.instance().getChatRoomInfo(getRoom().chatRoomId, callback);
    }

    /**
     * RTM 事件监听
     */
    private final RtmEventListener rtmEventListener = new RtmEventListener() {
        @Override
        public void onJoinChatRoomSuccess() {
            // Each state callback calls the base implementation, then posts to the UI thread. It
            // reads channelEventListener again when the task runs, because release() may have
            // cleared it in between.
            super.onJoinChatRoomSuccess();
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onJoinChatRoomSuccess();
                }
            });
        }

        @Override
        public void onMuteAllChat(boolean muteAllChat) {
            super.onMuteAllChat(muteAllChat);
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onMuteAllChat(muteAllChat);
                }
            });
        }

        @Override
        public void onMuteAllAudio(boolean muteAllAudio) {
            super.onMuteAllAudio(muteAllAudio);
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onMuteAllAudio(muteAllAudio);
                }
            });
        }

        @Override
        public void onMuteAllVideo(boolean muteAllVideo) {
            super.onMuteAllVideo(muteAllVideo);
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onMuteAllVideo(muteAllVideo);
                }
            });
        }

        @Override
        public void onEndClass() {
            super.onEndClass();
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onEndClass();
                }
            });
        }

        @Override
        public void onAnnouncement(String content) {
            super.onAnnouncement(content);
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onAnnouncement(content);
                }
            });

        }

        @Override
        public void onTeacherVideoChange(boolean openVideo) {
            super.onTeacherVideoChange(openVideo);
            ThreadUtils.runOnUiThread(() -> {
                if (channelEventListener != null) {
                    channelEventListener.onTeacherVideoChange(openVideo);
                }
            });
        }

        @Override
        public boolean onReceived(Message message, int i) {
            // Read once: release() may clear the field while this runs on the IM thread.
            ChannelEventListener channelEventListener = DefChannelStrategy.this.channelEventListener;
            if (channelEventListener != null) {
                // Chat room messages are forwarded only when their content is a TextMessage; other
                // content types fall through to return true.
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                    if (message.getContent() instanceof TextMessage) {
                        channelEventListener.onChannelMsgReceived(message);
                    }
                } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    // Private messages sent more than 60000 ms before now are dropped and return
                    // false. For example, a message sent 90000 ms ago gives 90000 > 60000. The
                    // chat room branch has no age check.
                    if (TimeUtils.getNowMills() - message.getSentTime() > 60 * 1000) { // 一分钟前的消息，不处理
                        return false;
                    }
                    if (message.getContent() instanceof TextMessage) {
                        // 获取消息内容
                        TextMessage textMessage = ((TextMessage) message.getContent());
                        String content = textMessage.getContent();
                        // 解析私有消息
                        if (!StringUtils.isEmpty(content)) {
                            // The cmd test comes before the action test, so content containing
                            // both words is parsed only as a PeerMsg.
                            if (content.contains("cmd")) {
                                PeerMsg msg = PeerMsg.fromJson(textMessage.getContent(), PeerMsg.class);
                                if (msg != null && msg.lessonId != null) {
                                    // Commands for another lesson are discarded, and a null room
                                    // lessonId never matches, since equals returns false for null.
                                    if (msg.lessonId.equals(getRoom().lessonId)) { // 同一堂课
                                        channelEventListener.onPeerMsgReceived(msg);
                                    }
                                }
                            } else if (content.contains("action")) {
                                // A malformed notice throws inside this try: its stack trace is
                                // printed, nothing is dispatched, and the method still returns
                                // true.
                                try {
                                    SystemActionNotice systemActionNotice = SystemActionNotice.fromJson(textMessage.getContent(), SystemActionNotice.class);
                                    if (systemActionNotice != null) {
                                        channelEventListener.onSystemActionNotice(systemActionNotice);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            // Empty text returns true at once, the same value as every path except
                            // the stale-message case.
                            return true;
                        }
                    }
                }
            }
            // Also reached when no listener is set, so messages arriving after release() return
            // true without being dispatched.
            return true;
        }

        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            super.onChanged(connectionStatus);
            ChannelEventListener channelEventListener = DefChannelStrategy.this.channelEventListener;
            // Only a kick by another client is forwarded, and it goes directly on the calling
            // thread rather than through the UI thread. Other status changes reach only the base
            // implementation.
            if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                if (channelEventListener != null) {
                    channelEventListener.onKickedOffline();
                }
            }
        }
    };

}
