/*
 * Reads a delete message: the custom element's JSON is parsed into a map, and its "msgId" string
 * names the message to remove. Its display string is empty.
 */
package com.calritor.school.ui.live.sdk.im.bean.message;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;

/**
 * 删除消息
 */
public class CustomDeleteMessageBean extends TUIMessageBean {
    private String msgId;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        HashMap map = GsonUtils.fromJson(new String(v2TIMMessage.getCustomElem().getData()), HashMap.class);
        if (map != null) {
            Object object = map.get("msgId");
            // A missing key or a non-string value leaves msgId null.
            if (object instanceof String) {
                msgId = (String) object;
            }
        }
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public String onGetDisplayString() {
        return "";
    }
}
