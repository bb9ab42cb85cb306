/*
 * Adds and removes an RTC publish-stream URL for a lesson, with the first add held back until a
 * server task request answers. addPublishStreamUrl builds the URL from a timestamp and the lesson
 * id, and opens a task keyed by that same timestamp. nowMills serves as the id of the current
 * request, and publishStream records whether the URL is currently added. This lets resume and
 * removePublishStreamUrl re-add or drop the same URL without a new request.
 */
package com.calritor.live.classroom.herlper;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.live.classroom.service.LiveService;
import com.calritor.live.classroom.service.bean.request.PornographicTaskReq;
import com.calritor.live.classroom.service.bean.request.UpdatePornographicMsgReq;
import com.calritor.live.sdk.RtcManager;

public final class PublishStreamHelper {
    private String publishStreamUrl;
    private String nowMills = "";
    private String userId;
    private boolean publishStream = false;

    public final void addPublishStreamUrl(String baseUrl, int uid, String lessonId, String lessonName, String courseId, String courseName, String userId) {
        if (publishStream) {
            return;
        }
        this.userId = userId;
        // One getNowMills value is used as the URL prefix, the request uuid and the id checked in
        // the callback. For example, time 123 with lesson 42 gives baseUrl + "123_42".
        publishStreamUrl = getPublishStreamUrl(baseUrl, lessonId, Long.parseLong(nowMills = String.valueOf(TimeUtils.getNowMills())));
        final String taskMills = nowMills;
        NetworkClient.getInstance().create(LiveService.class)
                .openPornographicTask(new PornographicTaskReq() {{
                    lesson_id = lessonId;
                    lesson_name = lessonName;
                    course_id = courseId;
                    course_name = courseName;
                    user_id = userId;
                    user_type = 2;
                    uuid = Long.parseLong(nowMills);
                }})
                .enqueue(new BaseCallback<>(response -> {
                    // Publishing starts only in the task request's response callback.
                    // A response whose id was replaced by a later add or cleared by a remove is dropped.
                    if (taskMills.equals(nowMills) && !publishStream && !StringUtils.isEmpty(publishStreamUrl)) {
                        publishStream = true;
                        RtcManager.instance().addPublishStreamUrl(uid, publishStreamUrl);
                    }
                }));
    }

    /**
     * Adds the URL built by an earlier add again, without a new task request. Does nothing while
     * already publishing or when no URL has been built.
     */
    public final void resume(int uid) {
        if (publishStream) {
            return;
        }
        if (!StringUtils.isEmpty(publishStreamUrl)) {
            publishStream = true;
            RtcManager.instance().addPublishStreamUrl(uid, publishStreamUrl);
        }
    }

    public final void removePublishStreamUrl() {
        if (!publishStream) {
            // Clearing nowMills drops a task response that has not arrived yet.
            nowMills = "";
            return;
        }
        // publishStreamUrl is kept after removal, which is what lets resume add it again.
        if (!StringUtils.isEmpty(publishStreamUrl)) {
            nowMills = "";
            publishStream = false;
            RtcManager.instance().removePublishStreamUrl(publishStreamUrl);
        }
    }

    private String getPublishStreamUrl(String baseUrl, String lessonId, long now) {
        return baseUrl + now + "_" + lessonId;
    }

    /**
     * Returns whether the argument equals nowMills, the id of the current task request.
     */
    public final boolean equals(String uid) {
        return nowMills.equals(uid);
    }

    /**
     * Sends the status only while publishing and once addPublishStreamUrl has stored a user id.
     * The response is ignored.
     */
    public final void updatePornographicMsg(String taskId, int taskStatus) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (!publishStream) {
            return;
        }
        NetworkClient.getInstance().create(LiveService.class)
                .updatePornographicMsg(new UpdatePornographicMsgReq() {{
                    this.id = taskId;
                    this.status = taskStatus;
                }})
                .enqueue(new BaseCallback<>(response -> {
                }));
    }
}
