/*
 * Image chat payload: the shared Payload fields plus the picture's address, width and height. The
 * full constructor sets the inherited fields through their setters and then assigns the three
 * image fields.
 */
package com.calritor.school.ui.live.sdk.im.bean.payload;

/**
 * 图片消息分发
 */
public class ImagePayload extends Payload {
    private String imageUrl;
    private int width;
    private int height;

    /**
     * self may be passed as null, which leaves the own-message flag unset.
     */
    public ImagePayload(String msgId, String type, Boolean self, int userType, String nick, String avatar, String imageUrl, int width, int height) {
        setType(type);
        setMsgId(msgId);
        setSelf(self);
        setNick(nick);
        setAvatar(avatar);
        setUserType(userType);
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    /**
     * Empty constructor for JSON parsing, which fills the fields afterwards.
     */
    public ImagePayload() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
