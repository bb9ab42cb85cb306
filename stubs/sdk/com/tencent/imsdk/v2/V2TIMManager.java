/**
 * Stand-in for Tencent IM SDK v2's V2TIMManager: a small in-process IM, members the app calls only.
 * The server (groups with members, roles, mutes, custom info and message history; one-to-one
 * inboxes) and the one app client live in this JVM; {@link IMTestPeer} acts for every other user
 * and for the server's REST API. Callbacks arrive on the main looper, as with the real SDK; like
 * the app, call it from the main thread.
 * <p>
 * User id and userSig: login(userID, userSig) accepts any non-empty userSig for any non-empty user
 * id (the backend issues the sig); an empty userSig fails with 70003. Before initSDK every call
 * fails with 6013, without a login with 6014. Group events and messages reach the app only while
 * its user is logged in and a member of the group; members are added by the server side
 * ({@link IMTestPeer#addMember}) or by joinGroup.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class V2TIMManager {

    static final int ERR_SDK_NOT_INITIALIZED = 6013, ERR_SDK_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMETERS = 6017,
            ERR_USER_SIG_INVALID = 70003, ERR_NO_PERMISSION = 10007, ERR_GROUP_NOT_FOUND = 10010,
            ERR_ALREADY_MEMBER = 10013, ERR_MUTED = 10017;
    static final int ROLE_MEMBER = 200, ROLE_ADMIN = 300, ROLE_OWNER = 400;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();

    static final Map<String, Group> groups = new LinkedHashMap<>();
    /** One-to-one messages per receiver. */
    static final Map<String, List<V2TIMMessage>> inboxes = new HashMap<>();
    static final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    static final List<V2TIMGroupListener> groupListeners = new ArrayList<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    static boolean initialized;
    static String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    /** False for an app id of 0 or less; the first init reports connecting, then connected. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) return false;
        if (!initialized) {
            initialized = true;
            toSdkListeners(V2TIMSDKListener::onConnecting);
            toSdkListeners(V2TIMSDKListener::onConnectSuccess);
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    /** Logging in as another user replaces the current one. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (userID == null || userID.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
        } else if (userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_USER_SIG_INVALID, "userSig is invalid");
        } else {
            loginUser = userID;
            succeed(callback);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    /** The logged-in user id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Group group = checkGroup(groupID, callback);
        if (group == null) return;
        if (group.members.containsKey(loginUser)) {
            fail(callback, ERR_ALREADY_MEMBER, "already a group member");
        } else {
            group.members.put(loginUser, new Member(loginUser, loginUser));
            succeed(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Group group = checkGroup(groupID, callback);
        if (group == null) return;
        if (group.members.remove(loginUser) == null) {
            fail(callback, ERR_NO_PERMISSION, "not a group member");
        } else {
            succeed(callback);
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (!groupListeners.contains(listener)) groupListeners.add(listener);
    }

    // ---- the server side, shared with the managers and IMTestPeer ----

    static final class Group {
        final String id;
        String notification, introduction;
        boolean allMuted;
        final Map<String, byte[]> customInfo = new LinkedHashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        final List<V2TIMMessage> history = new ArrayList<>();

        Group(String id) {
            this.id = id;
        }

        /** Whether the app's user is logged in and in this group, so that its events reach the app. */
        boolean appIsMember() {
            return loginUser != null && members.containsKey(loginUser);
        }

        V2TIMGroupInfo info() {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.groupID = id;
            info.notification = notification;
            info.customInfo = new HashMap<>(customInfo);
            info.allMuted = allMuted;
            return info;
        }
    }

    static final class Member {
        final String userID;
        String nickName;
        int role = ROLE_MEMBER;
        long muteUntil;
        final Map<String, byte[]> customInfo = new LinkedHashMap<>();

        Member(String userID, String nickName) {
            this.userID = userID;
            this.nickName = nickName;
        }

        long muteSecondsLeft() {
            return Math.max(0, (muteUntil - System.currentTimeMillis() + 999) / 1000);
        }

        V2TIMGroupMemberFullInfo info() {
            return new V2TIMGroupMemberFullInfo(userID, nickName, new HashMap<>(customInfo));
        }
    }

    /** Whether the SDK is initialised and logged in; if not, the callback (V2TIMCallback or V2TIMValueCallback) failed. */
    static boolean checkLogin(Object callback) {
        if (initialized && loginUser != null) return true;
        failAny(callback, initialized ? ERR_SDK_NOT_LOGGED_IN : ERR_SDK_NOT_INITIALIZED,
                initialized ? "not logged in" : "sdk not initialized");
        return false;
    }

    /** The group, after checking the login; null (and the callback failed) when it cannot be used. */
    static Group checkGroup(String groupID, Object callback) {
        if (!checkLogin(callback)) return null;
        Group group = groups.get(groupID);
        if (group == null) failAny(callback, ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
        return group;
    }

    private static void failAny(Object callback, int code, String desc) {
        if (callback instanceof V2TIMCallback) fail((V2TIMCallback) callback, code, desc);
        if (callback instanceof V2TIMValueCallback) fail((V2TIMValueCallback<?>) callback, code, desc);
    }

    /** Mutes a member for seconds (0 lifts it) and tells the group's online members. */
    static void mute(Group group, Member member, int seconds) {
        member.muteUntil = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
        List<V2TIMGroupMemberChangeInfo> changes = new ArrayList<>();
        changes.add(new V2TIMGroupMemberChangeInfo(member.userID, seconds));
        memberInfoChanged(group, changes);
    }

    static void memberInfoChanged(Group group, List<V2TIMGroupMemberChangeInfo> changes) {
        if (group.appIsMember()) toGroupListeners(l -> l.onMemberInfoChanged(group.id, changes));
    }

    static void groupInfoChanged(Group group, String value) {
        if (!group.appIsMember()) return;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        changes.add(new V2TIMGroupChangeInfo(value));
        toGroupListeners(l -> l.onGroupInfoChanged(group.id, changes));
    }

    static void toSdkListeners(Consumer<V2TIMSDKListener> event) {
        post(() -> new ArrayList<>(sdkListeners).forEach(event));
    }

    static void toGroupListeners(Consumer<V2TIMGroupListener> event) {
        post(() -> new ArrayList<>(groupListeners).forEach(event));
    }

    static void toMsgListeners(Consumer<V2TIMAdvancedMsgListener> event) {
        post(() -> new ArrayList<>(msgListeners).forEach(event));
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static <T> void succeed(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void reset() {
        groups.clear();
        inboxes.clear();
        sdkListeners.clear();
        groupListeners.clear();
        msgListeners.clear();
        initialized = false;
        loginUser = null;
    }
}
