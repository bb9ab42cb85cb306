/** Stand-in for Tencent IM SDK v2's V2TIMGroupMemberChangeInfo: a member whose mute or custom info changed. */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberChangeInfo {

    final String userID;
    /** Seconds of mute left, 0 when not muted. */
    final long muteTime;

    V2TIMGroupMemberChangeInfo(String userID, long muteTime) {
        this.userID = userID;
        this.muteTime = muteTime;
    }
}
