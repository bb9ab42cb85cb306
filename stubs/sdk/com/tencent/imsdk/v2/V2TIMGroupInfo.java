/**
 * Stand-in for Tencent IM SDK v2's V2TIMGroupInfo: a group's details as read by getGroupsInfo (a
 * copy), or the fields to change in setGroupInfo (only those set are applied).
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {

    String groupID, notification;
    Map<String, byte[]> customInfo = new HashMap<>();
    boolean allMuted;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public boolean isAllMuted() {
        return allMuted;
    }
}
