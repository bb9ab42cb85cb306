/*
 * A startup component. When create runs, it stores itself and the given context in static fields,
 * fills two business-id registries and attaches IM SDK message and group listeners.
 * ChatMessageParser reads the registries to turn custom payloads into beans. The listeners parse
 * incoming traffic and pass the results to a GroupChatEventListener or GroupCustomEventListener
 * set by UI code. Those listeners are held only weakly, so the service never keeps them alive.
 * Types are registered before the IM listeners are attached, so a message delivered right after
 * attachment already finds filled maps.
 */
package com.calritor.school.ui.live.sdk.im;

import android.content.Context;
import android.text.TextUtils;

import androidx.startup.Initializer;

import com.blankj.utilcode.util.LogUtils;
import com.calritor.school.ui.live.face.FaceManager;
import com.calritor.school.ui.live.sdk.im.bean.GroupMessageReceiptInfo;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomBanChatMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomDeleteMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomImageMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomReplyMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.CustomTextMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.message.TUIMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.AwardRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.AwardRESTMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.BoardPermissionRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.ExceedOneHourRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.LinkMediaChangedRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.LiveEndRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.LiveStartRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.MemberCountRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.MicAndCameraChangedRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.MicStateRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.PraiseRESTMessageBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.PushStartRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.PushStopRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.ScreenChangedRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.SignInRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverEndRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverStartRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.TUIRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.TimerRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.TryAndSeeEndRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.WelcomeRESTMessageBean;
import com.calritor.school.ui.live.sdk.im.listener.GroupChatEventListener;
import com.calritor.school.ui.live.sdk.im.listener.GroupCustomEventListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIChatService implements Initializer<Boolean> {
    public static final String TAG = "TUIChatService";

    /**
     * Set only in create, so getInstance returns null until create has run.
     */
    private static TUIChatService instance;

    /**
     * Holds the context passed to create and is exposed through getAppContext; it is null until
     * then.
     */
    private static Context appContext;

    /**
     * The custom-message registry is keyed by the business id from
     * ChatMessageParser.getCustomBusinessId. Keys must match those strings exactly, such as
     * BAN_CHAT for a MUTE action or REPLY for any payload with replyMsg.
     */
    private final Map<String, Class<? extends TUIMessageBean>> messageBusinessIdMap = new HashMap<>() ;
    /**
     * The REST registry is keyed by the action field of group REST custom data and read by
     * ChatMessageParser.parseRESTCustomMessage.
     */
    private final Map<String, Class<? extends TUIRESTCustomBean>> messageRESTBusinessIdMap = new HashMap<>();

    public static TUIChatService getInstance() {
        return instance;
    }

    /**
     * Listeners are held through weak references. Once the caller stops holding one, it can be
     * collected; the getters then return null and its events are dropped.
     */
    private WeakReference<GroupChatEventListener> groupChatEventListener;
    private WeakReference<GroupCustomEventListener> groupCustomEventListener;


    @Override
    public Boolean create(Context context) {
        instance = this;
        appContext = context;

        initMessageType();
        initRESTMessageType();
        initIMListener();
        FaceManager.loadFaceFiles();
        return false;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    private void initMessageType() {
        addCustomMessageType("TEXT", CustomTextMessageBean.class);
        addCustomMessageType("IMAGE", CustomImageMessageBean.class);
        addCustomMessageType("DELETE", CustomDeleteMessageBean.class);
        addCustomMessageType("REPLY", CustomReplyMessageBean.class);
        addCustomMessageType("BAN_CHAT", CustomBanChatMessageBean.class);
    }

    /**
     * Keys must equal the action strings in group REST custom data exactly as sent, since lookup
     * is a plain map get with no case folding.
     */
    private void initRESTMessageType() {
        //直播开始
        addRESTCustomMessageType("LIVE_BEGIN", LiveStartRESTCustomBean.class);
        //直播结束
        addRESTCustomMessageType("LIVE_END", LiveEndRESTCustomBean.class);
        //推流
        addRESTCustomMessageType("LIVE_PUBLISH", PushStartRESTCustomBean.class);
        //断流
        addRESTCustomMessageType("LIVE_UNPUBLISH", PushStopRESTCustomBean.class);
        //成员人数
        addRESTCustomMessageType("MEMBER_COUNT", MemberCountRESTCustomBean.class);
        //超过一小时退出消息
        addRESTCustomMessageType("LIVE_EXPIRE", ExceedOneHourRESTCustomBean.class);
        //试看结束退出消息
        addRESTCustomMessageType("TRIAL_WATCH_END", TryAndSeeEndRESTCustomBean.class);
        //答题开始
        addRESTCustomMessageType("LIVE_QUESTION_ANSWER", SolverStartRESTCustomBean.class);
        //答题结束
        addRESTCustomMessageType("LIVE_QUESTION_EDN", SolverEndRESTCustomBean.class);
        //签到开始
        addRESTCustomMessageType("CREATE_SIGN", SignInRESTCustomBean.class);
        //发放奖品
        addRESTCustomMessageType("LIVE_PRIZE", AwardRESTCustomBean.class);
        //定时器
        addRESTCustomMessageType("CREATE_TIMER", TimerRESTCustomBean.class);
        //屏幕切换
        addRESTCustomMessageType("SWITCH_SCREEN", ScreenChangedRESTCustomBean.class);
        //申请连麦
        addRESTCustomMessageType("LIVE_RTC_APPLY", LinkMediaChangedRESTCustomBean.class);
        //麦克风摄像头状态变化
        addRESTCustomMessageType("MIC_CAMERA_CHANGE", MicAndCameraChangedRESTCustomBean.class);
        //用户麦克风状态
        addRESTCustomMessageType("USER_MIC_STATUS", MicStateRESTCustomBean.class);
        //画板推流权限
        addRESTCustomMessageType("LIVE_WHITE_BOARD_APPLY", BoardPermissionRESTCustomBean.class);
        //接受奖励
        addRESTCustomMessageType("PRIZE", AwardRESTMessageBean.class);
        //欢迎入群
        addRESTCustomMessageType("WELCOME_MSG", WelcomeRESTMessageBean.class);
        //点赞
        addRESTCustomMessageType("PRAISE", PraiseRESTMessageBean.class);
    }


    /**
     * Registers two anonymous listeners on the IM SDK, one for messages and read receipts and one
     * for group events. Neither is removed anywhere in this class.
     */
    private void initIMListener() {
        // 1. 添加 IM 高级消息监听器
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                // Messages that parse to null are dropped before any routing, including
                // unregistered custom types and status-4 messages.
                TUIMessageBean message = ChatMessageParser.parseMessage(v2TIMMessage);
                if (message == null) {
                    return;
                }
                // 1.1 处理群聊事件消息
                boolean isGroup = !TextUtils.isEmpty(v2TIMMessage.getGroupID());

                // Only group messages, those with a non-empty group ID, are delivered. One-to-one
                // messages are parsed but go nowhere, and group messages are also dropped when no
                // chat listener is set or it has been collected.
                if (isGroup) {
                    GroupChatEventListener groupChatEventListener = TUIChatService.getInstance().getGroupChatEventListener();
                    if (groupChatEventListener != null) {
                        groupChatEventListener.onRecvNewMessage(message);
                    }
                }

            }

            @Override
            public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> v2TIMMessageReceiptList) {

            }

            @Override
            public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
                // Each SDK receipt is wrapped in a GroupMessageReceiptInfo, and the whole batch
                // goes to the chat listener in one call, keeping the SDK's order. With no listener
                // the receipts are ignored without being wrapped.
                GroupChatEventListener groupChatEventListener = TUIChatService.getInstance().getGroupChatEventListener();
                if (groupChatEventListener != null) {
                    List<GroupMessageReceiptInfo> groupMessageReceiptInfoList = new ArrayList<>();
                    for (V2TIMMessageReceipt v2TIMMessageReceipt : receiptList) {
                        GroupMessageReceiptInfo messageReceiptInfo = new GroupMessageReceiptInfo();
                        messageReceiptInfo.setMessageReceipt(v2TIMMessageReceipt);
                        groupMessageReceiptInfoList.add(messageReceiptInfo);
                    }
                    groupChatEventListener.onReadReport(groupMessageReceiptInfoList);
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgId) {
            }

            @Override
            public void onRecvMessageModified(V2TIMMessage message) {
                // Modified messages are only logged by ID, not forwarded to any listener.
                LogUtils.i(TAG, "onRecvMessageModified msgID:"  + message.getMsgID());
            }
        });
        // 2. 添加群组监听器
        V2TIMManager.getInstance().addGroupListener(new V2TIMGroupListener() {

            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                super.onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);

                // These group callbacks read this instance's weak custom-listener field directly,
                // while the message callbacks go through getInstance.
                if (groupCustomEventListener != null&&groupCustomEventListener.get()!=null) {
                    groupCustomEventListener.get().onMemberInfoChanged(groupID, v2TIMGroupMemberChangeInfoList);
                }
            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                super.onGroupInfoChanged(groupID, changeInfos);
                LogUtils.e(changeInfos.get(0).getValue());
                if (groupCustomEventListener != null&&groupCustomEventListener.get()!=null) {
                    groupCustomEventListener.get().onGroupInfoChanged(groupID, changeInfos);
                }
            }

            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                // Kicked members are reduced to their user IDs, in list order, and reported with
                // false as the second argument. The operating user is not passed on.
                if (groupCustomEventListener != null&&groupCustomEventListener.get()!=null) {
                    List<String> kickoutedList = new ArrayList<>();
                    for (V2TIMGroupMemberInfo member : memberList) {
                        kickoutedList.add(member.getUserID());
                    }
                    groupCustomEventListener.get().onKickOut(kickoutedList, false);
                }
            }



            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                // Parsing happens before the listener check, so every REST packet is decoded and
                // logged even when nobody listens. The bean then dispatches itself, receiving the
                // weak reference rather than the listener.
                TUIRESTCustomBean restCustomBean = ChatMessageParser.parseRESTCustomMessage(groupID, customData);
                if (restCustomBean != null&&groupCustomEventListener != null&&groupCustomEventListener.get()!=null) {
                    restCustomBean.onTriggerListener(groupCustomEventListener);
                }
            }
        });

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns null both when no listener was ever set and when the weakly held one has been
     * collected.
     */
    public GroupChatEventListener getGroupChatEventListener() {
        if (groupChatEventListener != null) {
            return groupChatEventListener.get();
        }
        return null;
    }

    /**
     * Even a null argument is wrapped; it later reads the same as a collected listener.
     */
    public void setGroupChatEventListener(GroupChatEventListener groupChatEventListener) {
        this.groupChatEventListener = new WeakReference<>(groupChatEventListener);
    }

    public GroupCustomEventListener getGroupCustomEventListener() {
        if (groupCustomEventListener != null) {
            return groupCustomEventListener.get();
        }
        return null;
    }

    public void setGroupCustomEventListener(GroupCustomEventListener groupCustomEventListener) {
        this.groupCustomEventListener = new WeakReference<>(groupCustomEventListener);
    }

    /**
     * Registering the same id again replaces the earlier class.
     */
    private void addCustomMessageType(String businessId, Class<? extends TUIMessageBean> messageBeanClz) {
        messageBusinessIdMap.put(businessId,messageBeanClz);
    }

    /**
     * Returns null for an unknown id, including a null id, and ChatMessageParser then builds no
     * bean.
     */
    public Class<? extends TUIMessageBean> getMessageBeanClass(String businessId) {
        return messageBusinessIdMap.get(businessId);
    }

    private void addRESTCustomMessageType(String businessId, Class<? extends TUIRESTCustomBean> messageBeanClz) {
        messageRESTBusinessIdMap.put(businessId,messageBeanClz);
    }

    /**
     * A null result means the REST packet produces no bean and no listener is triggered.
     */
    public Class<? extends TUIRESTCustomBean> getRESTMessageBeanClass(String businessId) {
        return messageRESTBusinessIdMap.get(businessId);
    }


}
