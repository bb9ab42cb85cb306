/*
 * String tags for the custom live-room event types, such as broadcast start and end, screen
 * switch, sign-in, timer, prizes, the question-and-answer round and whiteboard permission. The
 * string values, not the constant names, are what the tags contain. Renaming a constant leaves the
 * tag unchanged, while editing a value changes the tag itself.
 */
package com.calritor.school.ui.live.sdk.im.bean.rest;

public class TUIRESTCustomConfig {
    //开播
    public static final String LIVE_START = "LIVE_BEGIN";
    /**
     * Kept apart from LIVE_START: that tag marks the broadcast beginning, and this one marks
     * stream publishing.
     */
    public static final String LIVE_START_PUSH = "LIVE_PUBLISH";
    //结束
    public static final String LIVE_END = "LIVE_END";
    /**
     * Stream-side counterpart to LIVE_END, in the same way that LIVE_START_PUSH pairs with
     * LIVE_START.
     */
    public static final String LIVE_STOP_PUSH = "LIVE_UNPUBLISH";
    //超过时间
    public static final String LIVE_EXCEED_ONE_HOUR = "LIVE_EXPIRE";
    //试看结束
    public static final String LIVE_TRY_AND_SEE_END = "TRIAL_WATCH_END";
    //推流
    public static final String LIVE_RTC_APPLY = "LIVE_RTC_APPLY";
    //切屏
    public static final String LIVE_SCREEN_CHANGED = "SWITCH_SCREEN";
    //闭麦
    public static final String LIVE_MIC_STATUS = "USER_MIC_STATUS";
    //视频和麦克风
    public static final String MIC_CAMERA_CHANGE = "MIC_CAMERA_CHANGE";

    //在线成员
    public static final String LIVE_MEMBER_COUNT = "MEMBER_COUNT";
    //签到
    public static final String LIVE_SIGN_IN = "CREATE_SIGN";
    //计时器
    public static final String LIVE_TIMER = "CREATE_TIMER";
    //领取奖品
    public static final String LIVE_RECEIVED_AWARD = "LIVE_PRIZE";
    //做题家
    public static final String LIVE_SOLVER_START = "LIVE_QUESTION_ANSWER";
    //做题家结束
    public static final String LIVE_SOLVER_END = "LIVE_QUESTION_EDN";
    //白板授权
    public static final String LIVE_WHITE_BOARD_APPLY = "LIVE_WHITE_BOARD_APPLY";

}
