/*
 * Decodes a mute message. The custom element's bytes are read as a JSON string and parsed with
 * Gson into a MuteBean, which holds a mute flag and the member ids it concerns. The display string
 * is empty, so the message shows no text of its own.
 */
package com.calritor.school.ui.live.sdk.im.bean.message;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * 禁言消息
 */
public class CustomBanChatMessageBean extends TUIMessageBean {
    private MuteBean muteBean;

    public MuteBean getMuteBean() {
        return muteBean;
    }

    public void setMuteBean(MuteBean muteBean) {
        this.muteBean = muteBean;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        muteBean = GsonUtils.fromJson(new String(v2TIMMessage.getCustomElem().getData()), MuteBean.class);
    }

    @Override
    public String onGetDisplayString() {
        return "";
    }

    public static class MuteBean {
        private boolean isMute;
        private List<String> members;

        public boolean isMute() {
            return isMute;
        }

        public void setMute(boolean mute) {
            isMute = mute;
        }

        public List<String> getMembers() {
            return members;
        }

        public void setMembers(List<String> members) {
            this.members = members;
        }

        /**
         * True only when the member list is present and non-empty; if the JSON lacks the list, it
         * stays null and this gives false.
         */
        public boolean isIncludeMember() {
            return members != null && !members.isEmpty();
        }
    }
}
