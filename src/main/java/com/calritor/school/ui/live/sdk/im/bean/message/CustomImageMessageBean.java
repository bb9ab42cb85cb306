/*
 * Decodes an image chat message. The custom element's bytes are parsed as JSON into an
 * ImagePayload, and its image URL, size and sender fields are copied onto this bean and its base
 * class. The list shows a fixed picture label, stored as the extra text, instead of the image.
 */
package com.calritor.school.ui.live.sdk.im.bean.message;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.calritor.school.R;
import com.calritor.school.ui.live.sdk.im.bean.payload.ImagePayload;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 图片消息
 */
public class CustomImageMessageBean extends CustomBaseChatMessageBean {
    public static final int IMAGE_TYPE_ORIGIN = 0x00;
    public static final int IMAGE_TYPE_THUMB = 0x01;
    public static final int IMAGE_TYPE_LARGE = 0x02;

    private String imageUrl;
    private int imgWidth;
    private int imgHeight;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        ImagePayload payload = GsonUtils.fromJson(new String(v2TIMMessage.getCustomElem().getData()), ImagePayload.class);
        // If the payload does not parse, the URL, size and sender fields keep their earlier
        // values, which are null or 0 on a fresh bean.
        if (payload != null) {
            imageUrl = payload.getImageUrl();
            imgHeight = payload.getHeight();
            imgWidth = payload.getWidth();
            setMsgId(payload.getMsgId());
            setNick(payload.getNick());
            setAvatar(payload.getAvatar());
            setUserType(payload.getUserType());
            setIsLiveSelf(payload.getSelf());
        }
        // Set whether or not the payload parsed, so onGetDisplayString always has the label to
        // return.
        setExtra(StringUtils.getString(R.string.picture_extra));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }
}
