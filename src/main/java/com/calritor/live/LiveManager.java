/*
 * Takes the user into a live classroom through a chain of asynchronous steps. startLive shows a
 * loading dialog, requests room entry, and initialises or reconnects the RTC and RTM SDKs with
 * keys from the response. After a delay it builds a Room, fetches the teacher and course details,
 * and opens the large or small class screen. One process-wide instance holds the single loading
 * dialog, which is dismissed when the chain fails or finishes. The RTC app ID lives in the static
 * AppConfigRes.appId field, shared by every caller.
 */
package com.calritor.live;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valrelia.core.dialog.LoadingDialog;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.classroom.LargeClassActivity;
import com.calritor.live.classroom.SmallClassActivity;
import com.calritor.live.classroom.bean.Room;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.service.bean.request.RoomEntryAndExitReq;
import com.calritor.live.classroom.service.bean.response.AppConfigRes;
import com.calritor.live.classroom.service.bean.response.CustomRoomEntryRes;
import com.calritor.live.sdk.RtcManager;
import com.calritor.live.sdk.RtmManager;

import java.util.Map;

public class LiveManager {
    /**
     * Static holder for the multi-language map; the app ID is a static field of AppConfigRes, not
     * of this instance.
     */
    private static  final AppConfigRes config = new AppConfigRes();
    private LoadingDialog mLoadingDialog;

    public static LiveManager getInstance() {
        return ourInstance;
    }

    private static final LiveManager ourInstance = new LiveManager();

    private LiveManager() {
    }

    public void setRongServerInfo() {
        RtmManager.instance().setServerInfo();
    }
    public String getAppId() {
        return AppConfigRes.appId;
    }

    public void setAppId(String appId) {
        AppConfigRes.appId = appId;
    }

    public Map<String, Map<Integer, String>> getMultiLanguage() {
        return config.multiLanguage;
    }

    public void setMultiLanguage(Map<String, Map<Integer, String>> multiLanguage) {
        config.multiLanguage = multiLanguage;
    }

    /**
     * RTC counts as configured once a non-empty app ID is stored.
     */
    private boolean isRtcInit() {
        return !StringUtils.isEmpty(AppConfigRes.appId);
    }

    /**
     * Stores the app ID before initialising, so getAppId reports it.
     */
    private void rtcInit(Context context, String appId) {
        setAppId(appId);
        RtcManager.instance().init(context.getApplicationContext(), appId);
    }

    private void rtmInit(Context context, String appKey) {
        RtmManager.instance().init(context.getApplicationContext(), appKey);
    }


    /**
     * A status of 1 opens the large class and 2 opens the small class; any other value only shows
     * a toast once the room details arrive.
     */
    public final void startLive(Context activity, String lessonId, int status) {
        showDialog(activity);
        roomEntry(activity, lessonId, status);
    }

    private void roomEntry(Context context, String lessonId, int status) {
        // Double-brace initialiser: an anonymous subclass whose initialiser block sets the lesson
        // id.
        RoomEntryAndExitReq req = new RoomEntryAndExitReq() {{
            lesson_id = lessonId;
        }};
        NetworkClient.getInstance().create(LiveService.class)
                .roomEntry(req)
                .enqueue(new BaseCallback<>(res -> {
                    // Read before rtcInit runs. A fresh RTC init is followed by a 1000 ms wait
                    // before setRoomInfo, and an already initialised one by a 200 ms wait.
                    boolean init = RtcManager.instance().isInit();
                    if (!init) {
                        rtcInit(context, res.getApp_id());
                    }
                    // An RTM client that is already initialised is only reconnected when it is not
                    // connected, and is never initialised again here.
                    if (!RtmManager.instance().isInit()) {
                        rtmInit(context, res.getIm_app_key());
                    } else {
                        if (!RtmManager.instance().isConnect()) {
                            RtmManager.instance().connect();
                        }
                    }
                    ThreadUtils.runOnUiThreadDelayed(() -> setRoomInfo(context, res, lessonId, status), init ? 200 : 1000);
                }, it -> {
                    // A failed entry only closes the dialog, because business errors were already
                    // shown as a toast by BaseCallback.
                    dismissDialog();
                }));

    }

    /**
     * Copies the entry fields into a new Room; type, muteAllChat and lockBoard are fixed at 2, 0
     * and 0.
     */
    private void setRoomInfo(Context context, CustomRoomEntryRes res, String lessonId, int status) {
        Room room = new Room();
        room.uid = res.getStudio_user_id();
        room.screenId = res.getScreen_user_id();
        room.roomId = res.getStudio_id();
        room.rtcToken = res.getMedia_token();
        room.lessonId = lessonId;
        room.lessonName = res.getLesson_name();
        room.whiteBoardUuid = res.getWhite_uuid();
        room.whiteBoardRoomToken = res.getWhite_room_token();
        room.whiteAppIdentifier = res.getWhite_app_id();
        room.chatRoomId = res.getIm_uuid();
        room.type = 2;
        room.muteAllChat = 0;
        room.lockBoard = 0;
        room.userId = res.getUser_id();
        room.push_url = res.getPush_url();
        room.joinUuid = res.getJoin_uuid();
        queryChannelInfo(context, room, status);
    }

    private void queryChannelInfo(Context context, Room room, int status) {
        NetworkClient.getInstance().create(LiveService.class)
                .fetchRoomInfo(room.lessonId)
                .enqueue(new BaseCallback<>(data -> {
                    room.teacherUid = data.getTeacher_studio_uid();
                    room.teacherScreenId = data.getTeacher_screen_uid();
                    room.teacherName = data.getTeacher_name();
                    room.teacherHead = data.getTeacher_head_url();
                    room.courseName = data.getName();
                    // A missing actual begin time becomes 0.
                    room.startTime = data.getActual_begin_time() == null ? 0 : data.getActual_begin_time();
                    room.courseId = data.getCourse_id();

                    if (room != null) {
                        // 跳转到直播间
                        if (status == 1) {
                            LargeClassActivity.start(context, room);
                        } else if (status == 2) {
                            SmallClassActivity.start(context, room);
                        } else {
                            ToastUtils.showShort("\u9032\u5165\u76f4\u64ad\u9593\u5931\u6557");
                        }
                    } else {
                        ToastUtils.showShort("\u9032\u5165\u76f4\u64ad\u9593\u5931\u6557");
                    }

                    // Reached after every success branch, so the dialog closes whether or not a
                    // class screen opened.
                    dismissDialog();
                }, it -> {
                    dismissDialog();
                }));
    }


    /**
     * The dialog is created lazily with the first caller's context and reused until clear. Any
     * exception while creating or showing it is ignored, so entry goes on without a dialog.
     */
    private void showDialog(Context context) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
        }
    }

    private void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    /**
     * Drops the dialog without dismissing it, so the next startLive builds one for its own
     * context.
     */
    public void clear(){
        mLoadingDialog = null;

    }
}
