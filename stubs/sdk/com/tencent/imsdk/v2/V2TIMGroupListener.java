/** Stand-in for Tencent IM SDK v2's V2TIMGroupListener: the events the app overrides. */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {

    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
    }

    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
    }

    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    /** Custom data the server's REST API sends to a group's online members. */
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
