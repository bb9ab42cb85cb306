/*
 * Holds one shared list of listeners that want to know when a homework, identified by its id, must
 * reload. sendHomeworkReloadNotify calls each of them synchronously in order. The instance and its
 * list are created together on the first getInstance call. A listener that is already present is
 * not added again, null entries are skipped when sending, and removing a null or unregistered
 * listener does nothing.
 */
package com.calritor.school.ui.homework.answer;

import java.util.ArrayList;
import java.util.List;

public class HomeworkNotifyManager {

    public interface NeedReloadListener {
        void onNeedReloadFinish(String homeworkId);
    }

    private static HomeworkNotifyManager instanceHomeworkNotifyManager = null;
    private List<NeedReloadListener> onNeedReloadListenerList;

    public static HomeworkNotifyManager getInstance() {
        if (instanceHomeworkNotifyManager == null) {
            instanceHomeworkNotifyManager = new HomeworkNotifyManager();
            instanceHomeworkNotifyManager.onNeedReloadListenerList = new ArrayList<>();
        }
        return instanceHomeworkNotifyManager;
    }

    public void sendHomeworkReloadNotify(String homeworkId) {
        for (NeedReloadListener listener : onNeedReloadListenerList) {
            if (listener != null) {
                listener.onNeedReloadFinish(homeworkId);
            }
        }
    }

    public void addOnNeedReloadListener(NeedReloadListener listener) {
        if (!onNeedReloadListenerList.contains(listener)) {
            onNeedReloadListenerList.add(listener);
        }
    }

    public void removeOnNeedReloadListener(NeedReloadListener listener) {
        if ((listener != null) && (onNeedReloadListenerList.contains(listener))) {
            onNeedReloadListenerList.remove(listener);
        }
    }
}
