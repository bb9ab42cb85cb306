/*
 * Gson-filled body of an award notice: the winning user's id and nick, plus a nested FromUser that
 * carries only the nick of whoever gave the award.
 */
package com.calritor.school.ui.live.sdk.im.bean.payload;

/**
 * 领奖通知：获奖用户的 id 和昵称，fromUser 是发奖的老师
 */
public class AwardPayload {
    private String userId;
    private String nick;
    private FromUser fromUser;

    public String getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public FromUser getFromUser() {
        return fromUser;
    }

    public static class FromUser {
        private String nick;

        public String getNick() {
            return nick;
        }
    }
}
