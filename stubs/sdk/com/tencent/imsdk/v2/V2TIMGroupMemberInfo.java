/** Stand-in for Tencent IM SDK v2's V2TIMGroupMemberInfo: a group member as the app reads it. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {

    final String userID, nickName;

    V2TIMGroupMemberInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
