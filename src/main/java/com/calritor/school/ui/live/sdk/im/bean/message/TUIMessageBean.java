package com.calritor.school.ui.live.sdk.im.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * One chat message as the UI sees it, wrapping the SDK message. Subclasses are created by
 * reflection in ChatMessageParser, so each needs a public no-arg constructor; the parser sets the
 * common attributes before onProcessMessage reads the content.
 */
public abstract class TUIMessageBean implements Serializable {
    private V2TIMMessage v2TIMMessage;
    private String id;
    /**
     * 1 发送中 2 发送成功 3 发送失败
     */
    private int status;
    private boolean isSelf;
    /**
     * Seconds since the epoch.
     */
    private long messageTime;
    private String extra;

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    /**
     * The common attributes are read again from the new message, so a sent message takes the
     * SDK's id, time and status.
     */
    public void setV2TIMMessage(V2TIMMessage v2TIMMessage) {
        setCommonAttribute(v2TIMMessage);
    }

    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        id = v2TIMMessage.getMsgID();
        isSelf = v2TIMMessage.isSelf();
        messageTime = v2TIMMessage.getTimestamp();
        status = v2TIMMessage.getStatus();
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        if (v2TIMMessage != null) {
            v2TIMMessage.setNeedReadReceipt(needReadReceipt);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public abstract String onGetDisplayString();
}
