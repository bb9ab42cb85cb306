/*
 * Thin asynchronous wrappers over the Tencent IM group manager for muting, roles, ownership,
 * notification text, joining and leaving, and reading group and member info. Each method issues
 * one SDK call and forwards the outcome to an IUIKitCallback through TUIGroupUtils. The class
 * keeps no state of its own. Both read methods decode custom attribute bytes into strings:
 * "extParams" at group level, and "extParams" and "microphoneStatus" per member.
 */
package com.calritor.school.ui.live.sdk.im.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.calritor.school.ui.live.sdk.im.bean.MembersInfoBean;
import com.calritor.school.ui.live.sdk.im.listener.IUIKitCallback;
import com.calritor.school.ui.live.sdk.im.util.TUIGroupUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupInfoProvider {

    private static final String TAG = "GroupInfoProvider";

    /**
     * 群成员禁言
     */
    public void muteGroupMember(String groupId, String userId, int muteTime, IUIKitCallback<Void> callback) {
        // muteTime goes to the SDK unchanged; cancelMuteGroupMember reuses this same call with a
        // time of 0.
        V2TIMManager.getGroupManager().muteGroupMember(groupId, userId, muteTime, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Null is passed because the callback's type is Void.
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    public void quitGroup(String groupId, IUIKitCallback<Void> callback) {
        // This call goes through V2TIMManager itself, like joinGroup, rather than through the
        // group manager.
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * 获取群信息
     * @param groupId
     * @param callback
     */
    public void getGroupsInfo(List<String> groupId, IUIKitCallback<String> callback) {
        // Although a list of IDs is accepted, only the first result is read.
        V2TIMManager.getGroupManager().getGroupsInfo(groupId, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // When the SDK returns an empty list, no callback method is called at all.
                if (!v2TIMGroupInfoResults.isEmpty()) {
                    V2TIMGroupInfo v2TIMGroupInfo = v2TIMGroupInfoResults.get(0).getGroupInfo();
                    // Only the "extParams" custom key is read, and its bytes are decoded with the
                    // platform default charset.
                    byte[] bytes = v2TIMGroupInfo.getCustomInfo().get("extParams");
                    if (bytes != null) {
                        String str = new String(bytes);
                        LogUtils.e("群属性数据：" + str);
                        // An empty string skips onSuccess, but the mute flag below is still sent.
                        if (!TextUtils.isEmpty(str)) {
                            TUIGroupUtils.callbackOnSuccess(callback, str);
                        }
                    }
                    // The group's all-muted flag travels on the progress channel and comes after
                    // any success call, so callers get two calls when extParams is set.
                    TUIGroupUtils.callbackOnProgress(callback, v2TIMGroupInfoResults.get(0).getGroupInfo().isAllMuted());
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * 获取群成员信息和属性
     * @param groupId
     * @param uidList
     * @param callback
     */
    public void getGroupMembersInfo(String groupId, List<String> uidList, IUIKitCallback<List<MembersInfoBean>> callback) {
        // Reads each requested member's user ID, nickname and two custom attributes into
        // MembersInfoBean objects.
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, uidList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // As with getGroupsInfo, an empty result list produces no callback.
                if (!v2TIMGroupMemberFullInfos.isEmpty()) {
                    List<MembersInfoBean> list = new ArrayList<>();
                    for (int i = 0; i < v2TIMGroupMemberFullInfos.size(); i++) {
                        Map<String, byte[]> map = v2TIMGroupMemberFullInfos.get(i).getCustomInfo();
                        StringBuilder attrMapString = new StringBuilder();
                        // Builds a log dump of every attribute as key:value lines; for example, a
                        // status value "1" gives "microphoneStatus:1\n".
                        for (Map.Entry<String, byte[]> entry : map.entrySet()) {
                            attrMapString.append(entry.getKey()).append(":").append(new String(entry.getValue())).append("\n");
                        }
                        LogUtils.e("群成员属性数据：\n" + attrMapString.toString());

                        byte[] bytes = map.get("extParams");
                        byte[] microphoneStatus = map.get("microphoneStatus");
                        MembersInfoBean membersInfoBean = new MembersInfoBean();
                        membersInfoBean.setUserId(v2TIMGroupMemberFullInfos.get(i).getUserID());
                        membersInfoBean.setUserName(v2TIMGroupMemberFullInfos.get(i).getNickName());
                        // A missing key leaves the matching bean field unset rather than setting
                        // an empty string.
                        if (bytes != null) {
                            String str = new String(bytes);
                            membersInfoBean.setExtParams(str);
                        }
                        if (microphoneStatus != null) {
                            String str1 = new String(microphoneStatus);
                            membersInfoBean.setMicrophoneStatus(str1);
                        }
                        list.add(membersInfoBean);
                    }
                    // The whole list is delivered in one success call, in the SDK's member order.
                    TUIGroupUtils.callbackOnSuccess(callback, list);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }


    public void cancelMuteGroupMember(String groupId, String userId, IUIKitCallback<Void> callback) {
        // A mute time of 0 lifts the mute through the same SDK method used to set it.
        V2TIMManager.getGroupManager().muteGroupMember(groupId, userId, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * Promotes the member to group admin and signals plain success or failure.
     */
    public void setGroupManager( String groupID, String userID, IUIKitCallback<Void> callback) {
        // 300: 管理员
        V2TIMManager.getGroupManager().setGroupMemberRole(groupID, userID, 300, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * Demotes the member to an ordinary member; otherwise it matches setGroupManager.
     */
    public void clearGroupManager( String groupID, String userID, IUIKitCallback<Void> callback) {
        // 200: 普通成员
        V2TIMManager.getGroupManager().setGroupMemberRole(groupID, userID, 200, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * Hands group ownership to another member; the result carries no data.
     */
    public void transferGroupOwner(final String groupID, final String newOwnerIdentify, IUIKitCallback<Void> callback) {
        V2TIMManager.getGroupManager().transferGroupOwner(groupID, newOwnerIdentify, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }

            @Override
            public void onError(int code, String desc) {
                TUIGroupUtils.callbackOnError(callback, code, desc);
            }
        });
    }

    /**
     * The callback is a raw type, so success delivers null without type checking.
     */
    public void modifyGroupNotification(String groupId,final String value, final IUIKitCallback callBack) {
        // Only the group ID and notification text are set on this info object.
        final V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupID(groupId);
        groupInfo.setNotification(value);

        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "modifyGroupNotification failed value| code| desc " + value + ":" + code + ":" + desc);
                // Uses the error overload that takes TAG, like joinGroup, while the mute and role
                // methods use the shorter form.
                TUIGroupUtils.callbackOnError(callBack, TAG, code, desc);
            }

            @Override
            public void onSuccess() {
                TUIGroupUtils.callbackOnSuccess(callBack, null);
            }
        });
    }

    /**
     * helloMsg is sent along with the join request.
     */
    public void joinGroup(String groupId, String helloMsg, IUIKitCallback<Void> callback) {
        V2TIMManager.getInstance().joinGroup(groupId, helloMsg, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "addGroup err code = " + code + ", desc = " + desc);
                TUIGroupUtils.callbackOnError(callback, TAG, code, desc);
            }

            @Override
            public void onSuccess() {
                // Logs the join before the caller is notified, so the log shows it even if the
                // callback fails.
                LogUtils.i(TAG, "addGroup success");
                TUIGroupUtils.callbackOnSuccess(callback, null);
            }
        });
    }
}
