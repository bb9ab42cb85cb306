/**
 * Stand-in for Tencent IM SDK v2's V2TIMGroupManager: members the app calls only. Changes need the
 * rights a real group asks for (10007 otherwise): muting and group info need the owner or an admin,
 * roles and ownership the owner.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /** One result per existing group, in the order asked; unknown groups are left out. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (!V2TIMManager.checkLogin(callback)) return;
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String id : groupIDList) {
            V2TIMManager.Group group = V2TIMManager.groups.get(id);
            if (group != null) results.add(new V2TIMGroupInfoResult(group.info()));
        }
        V2TIMManager.succeed(callback, results);
    }

    /** The asked users that are members, in the order asked. */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        V2TIMManager.Group group = V2TIMManager.checkGroup(groupID, callback);
        if (group == null) return;
        List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
        for (String id : memberList) {
            V2TIMManager.Member member = group.members.get(id);
            if (member != null) members.add(member.info());
        }
        V2TIMManager.succeed(callback, members);
    }

    /** Mutes a member for seconds, 0 lifts the mute; the members hear of it through onMemberInfoChanged. */
    public void muteGroupMember(String groupID, String userID, int seconds, V2TIMCallback callback) {
        V2TIMManager.Group group = V2TIMManager.checkGroup(groupID, callback);
        V2TIMManager.Member target = group == null ? null : target(group, userID, V2TIMManager.ROLE_ADMIN, callback);
        if (target == null) return;
        if (target.role >= group.members.get(V2TIMManager.loginUser).role) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "cannot mute " + userID);
            return;
        }
        V2TIMManager.mute(group, target, seconds);
        V2TIMManager.succeed(callback);
    }

    /** role 300 (admin) or 200 (member). */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        V2TIMManager.Group group = V2TIMManager.checkGroup(groupID, callback);
        V2TIMManager.Member target = group == null ? null : target(group, userID, V2TIMManager.ROLE_OWNER, callback);
        if (target == null) return;
        if (role != V2TIMManager.ROLE_ADMIN && role != V2TIMManager.ROLE_MEMBER || target.role == V2TIMManager.ROLE_OWNER) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "cannot give role " + role + " to " + userID);
            return;
        }
        target.role = role;
        V2TIMManager.succeed(callback);
    }

    public void transferGroupOwner(String groupID, String userID, V2TIMCallback callback) {
        V2TIMManager.Group group = V2TIMManager.checkGroup(groupID, callback);
        V2TIMManager.Member target = group == null ? null : target(group, userID, V2TIMManager.ROLE_OWNER, callback);
        if (target == null) return;
        group.members.get(V2TIMManager.loginUser).role = V2TIMManager.ROLE_MEMBER;
        target.role = V2TIMManager.ROLE_OWNER;
        V2TIMManager.succeed(callback);
    }

    /** Applies the fields set on info (the notification) and tells the members. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager.Group group = V2TIMManager.checkGroup(info.groupID, callback);
        if (group == null) return;
        V2TIMManager.Member me = group.members.get(V2TIMManager.loginUser);
        if (me == null || me.role < V2TIMManager.ROLE_ADMIN) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "only the owner or an admin changes the group");
            return;
        }
        if (info.notification != null) {
            group.notification = info.notification;
            V2TIMManager.groupInfoChanged(group, info.notification);
        }
        V2TIMManager.succeed(callback);
    }

    /** The member userID when the logged-in user has at least minRole in the group; else null, and the callback failed. */
    private static V2TIMManager.Member target(V2TIMManager.Group group, String userID, int minRole, V2TIMCallback callback) {
        V2TIMManager.Member me = group.members.get(V2TIMManager.loginUser);
        V2TIMManager.Member target = group.members.get(userID);
        if (me == null || me.role < minRole) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, "not allowed in group " + group.id);
        } else if (target == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NO_PERMISSION, userID + " is not a member of " + group.id);
        } else {
            return target;
        }
        return null;
    }
}
