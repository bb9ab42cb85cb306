/** Stand-in for Tencent IM SDK v2's V2TIMGroupMemberFullInfo: a member with its custom info (a copy). */
package com.tencent.imsdk.v2;

import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {

    private final Map<String, byte[]> customInfo;

    V2TIMGroupMemberFullInfo(String userID, String nickName, Map<String, byte[]> customInfo) {
        super(userID, nickName);
        this.customInfo = customInfo;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
