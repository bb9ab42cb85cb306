/*
 * Callbacks a live room implements to react to parsed group events. These cover broadcast state,
 * stream publishing, microphone and screen state, member changes, sign-in, timers, prizes, the
 * question-and-answer round, whiteboard permission, one-to-one media status and raw group or
 * member info changes. Message beans call these through a WeakReference.
 * TryAndSeeEndRESTCustomBean calls onTryAndSeeEnd, and WelcomeRESTMessageBean passes itself to
 * onRecvRESTMessage. No method has a default body, so every implementer must supply all of them.
 */
package com.calritor.school.ui.live.sdk.im.listener;

import com.calritor.school.ui.live.sdk.im.bean.rest.BoardPermissionRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.LinkMediaChangedRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverEndRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.SolverStartRESTCustomBean;
import com.calritor.school.ui.live.sdk.im.bean.rest.TUIRESTCustomBean;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;

import java.util.List;

/**
 * 直播间内常规业务Room消息回调
 */
public interface GroupCustomEventListener {
    /*******************************************
     *               直播状态相关
     *******************************************/
    void onStartLive();
    /**
     * Counterpart to onStartLive for the end of the broadcast.
     */
    void onEndLive();
    /**
     * Takes no arguments, so any duration detail must come from elsewhere.
     */
    void onExceedOneHour();
    /**
     * Called by TryAndSeeEndRESTCustomBean with no data, since that bean ignores its message body.
     */
    void onTryAndSeeEnd();

    /*******************************************
     *                推拉流相关
     *******************************************/
    void onStartPush(String userID);
    /**
     * Receives the user ID of the member whose stream stopped, mirroring onStartPush.
     */
    void onStopPush(String userID);
    /**
     * Reports a single user's camera and microphone state together as ints in one call.
     */
    void onMicAndCameraChanged(String userID,int camera,int mic);

    /*******************************************
     *                麦克风相关
     *******************************************/
    void onMicState(int state);

    /*******************************************
     *                切屏相关
     *******************************************/

    void onScreenChanged(int screen);


    /*******************************************
     *                群成员相关
     *******************************************/
    void onKickOut(List<String> userIds, Boolean kickedOut);
    /**
     * Passes both the current member count and the peak count in a single update.
     */
    void onMemberCount(int current,int peak);

    /*******************************************
     *                消息相关
     *******************************************/
    void onSignIn(long createSiginTime);
    /**
     * Supplies a seconds value, an end time as a long and a further int, all from the same timer
     * event.
     */
    void onTimer(int seconds,long endTime,int sec);
    /**
     * The award is passed only as an int, unlike onReceivedAward, which passes name, image and
     * type strings.
     */
    void onAwardShow(int award);

    /*******************************************
     *                做题家相关
     *******************************************/
    void onSolverStart(SolverStartRESTCustomBean.SolverStartMessage solverStartMessage);
    /**
     * Receives the result type nested in SolverEndRESTCustomBean, paired with onSolverStart's
     * nested message type.
     */
    void onSolverEnd(SolverEndRESTCustomBean.AnswerResult answerResult);

    /*******************************************
     *                白板主动授权相关
     *******************************************/
    void onBoardPermissionMsgReceived(BoardPermissionRESTCustomBean.State boardPermissionMsgBean);

    /*******************************************
     *                点对点信息（一对一）
     *******************************************/
    void onPeerMsgReceived(LinkMediaChangedRESTCustomBean.State roomStartPushStatus);

    /*******************************************
     *                领取奖品
     *******************************************/
    void onReceivedAward(String awardName, String awardImage, String awardType);


    /*******************************************
     *                群基本信息变更
     *******************************************/
    void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos);

    /*******************************************
     *                群成员信息变更
     *******************************************/
    void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList);

    /*******************************************
     *                直播间消息
     *******************************************/
    void onRecvRESTMessage(TUIRESTCustomBean message);

}
