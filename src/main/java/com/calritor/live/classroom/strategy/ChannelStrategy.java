/*
 * Base for a room's channel handling, holding the Room fixed at construction and one replaceable
 * event listener, and declaring join, leave and online-count operations. release() clears the
 * listener, so subclasses must null-check it before each dispatch.
 */
package com.calritor.live.classroom.strategy;

import com.calritor.data.callback.SuccessCallback;
import com.calritor.live.classroom.bean.Room;

/**
 * 频道业务
 * <p>
 */
public abstract class ChannelStrategy {
    private final Room room;

    protected ChannelEventListener channelEventListener;

    /**
     * Package-private, so subclasses must live in this package.
     */
    ChannelStrategy(Room room) {
        this.room = room;
    }

    public final Room getRoom() {
        return room;
    }

    public final void setChannelEventListener(ChannelEventListener channelEventListener) {
        this.channelEventListener = channelEventListener;
    }

    public void release() {
        channelEventListener = null;
    }

    /**
     * 加入房间
     */
    public abstract void joinChannel();

    /**
     * 离开房间
     */
    public abstract void leaveChannel();

    /**
     * 获取在线人数
     */
    public abstract void getChatRoomInfo(SuccessCallback<Integer> callback);
}
