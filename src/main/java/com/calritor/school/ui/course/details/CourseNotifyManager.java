/*
 * Keeps one shared registry of listeners for two course events, a purchased course needing a
 * reload and a course's last video finishing. Each send call passes the event to every listener
 * registered for it. getInstance creates the instance and both lists together on first use, so the
 * lists are non-null from then on. Listeners stay registered until they are removed, so each add
 * needs a matching remove.
 */
package com.calritor.school.ui.course.details;

import java.util.ArrayList;
import java.util.List;

public class CourseNotifyManager {

    public interface NeedReloadListener {
        void onNeedReloadFinish(String buyCourseId);
    }

    public interface LastVideoCompleteListener {
        void onLastVideoComplete(String courseId);
    }

    private static CourseNotifyManager instanceCourseNotifyManager = null;
    private List<NeedReloadListener> onNeedReloadListenerList;
    private List<LastVideoCompleteListener> onLastVideoCompleteListenerList;

    public static CourseNotifyManager getInstance() {
        if (instanceCourseNotifyManager == null) {
            instanceCourseNotifyManager = new CourseNotifyManager();
            instanceCourseNotifyManager.onNeedReloadListenerList = new ArrayList<>();
            instanceCourseNotifyManager.onLastVideoCompleteListenerList = new ArrayList<>();
        }
        return instanceCourseNotifyManager;
    }

    public void sendCourseReloadNotify(String buyCourseId) {
        // Listeners run synchronously in registration order. A listener that adds or removes a
        // listener from inside its callback changes the ArrayList during iteration, which makes
        // the iterator throw ConcurrentModificationException.
        for (NeedReloadListener listener : onNeedReloadListenerList) {
            if (listener != null) {
                listener.onNeedReloadFinish(buyCourseId);
            }
        }
    }

    public void addOnNeedReloadListener(NeedReloadListener listener) {
        // The contains check, which uses equals, keeps each listener in the list at most once, so
        // adding it twice does not double its callbacks.
        if (!onNeedReloadListenerList.contains(listener)) {
            onNeedReloadListenerList.add(listener);
        }
    }

    public void removeOnNeedReloadListener(NeedReloadListener listener) {
        // A null or unregistered listener is ignored, so calling remove more than once does
        // nothing.
        if ((listener != null) && (onNeedReloadListenerList.contains(listener))) {
            onNeedReloadListenerList.remove(listener);
        }
    }

    public void sendCourseLastVideoCompleteNotify(String courseId) {
        for (LastVideoCompleteListener listener : onLastVideoCompleteListenerList) {
            if (listener != null) {
                listener.onLastVideoComplete(courseId);
            }
        }
    }

    public void addOnLastVideoCompleteListener(LastVideoCompleteListener listener) {
        if (!onLastVideoCompleteListenerList.contains(listener)) {
            onLastVideoCompleteListenerList.add(listener);
        }
    }

    public void removeOnLastVideoCompleteListener(LastVideoCompleteListener listener) {
        if ((listener != null) && (onLastVideoCompleteListenerList.contains(listener))) {
            onLastVideoCompleteListenerList.remove(listener);
        }
    }
}
