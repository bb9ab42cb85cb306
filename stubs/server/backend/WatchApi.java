/*
 * Backend stand-in: the watch-heartbeat socket (/socket, com.calritor.data.socket). The app opens
 * it with the headers userId, courseId and goodsId and sends RecordEntity messages {type,
 * lesson_id, video_progress (s)}: 2002 start, 2000 heartbeat, 2001 end (the video played to its
 * end). The server keeps the user's progress (app_lesson_records: video_progress, finished, views)
 * and answers from its own records, with the limits of the purchase of goodsId (app_purchases):
 * on opening {type 1010, flag 1}, or flag 0 when the user already has as many other open sockets
 * as the purchase allows devices (1 unless it says more); 3001 when the purchase has expired (or
 * there is none); 3000 when a start finds the lesson's views (view_limit) used up. A refused
 * socket records nothing more.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.WebSocket;

final class WatchApi {

    private final Backend b;
    /** The open sockets and their connect headers (userId, courseId, goodsId, refused). */
    private final Map<WebSocket, JsonObject> mSockets = new ConcurrentHashMap<>();

    WatchApi(Backend b) {
        this.b = b;
    }

    void open(WebSocket socket) {
        JsonObject watcher = new JsonObject();
        for (String header : new String[]{"userId", "courseId", "goodsId"}) {
            watcher.addProperty(header, String.valueOf(socket.request().header(header)));
        }
        synchronized (b) {
            JsonObject purchase = purchase(watcher);
            int devices = purchase != null && purchase.has("devices") ? purchase.get("devices").getAsInt() : 1;
            int others = watchers(School.str(watcher, "userId"));
            mSockets.put(socket, watcher);
            if (others >= devices) {
                refuse(socket, watcher, 1010);
            } else {
                socket.send("{\"type\":1010,\"flag\":1}");
            }
        }
    }

    void message(WebSocket socket, String text) {
        synchronized (b) {
            JsonObject watcher = mSockets.get(socket);
            JsonObject message;
            try {
                message = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            if (watcher == null || watcher.has("refused") || !message.has("lesson_id")) {
                return;
            }
            JsonObject purchase = purchase(watcher);
            if (purchase == null || AppCourseApi.expired(purchase)) {
                refuse(socket, watcher, 3001);
                return;
            }
            JsonObject record = School.rowOrNew(b.list("app_lesson_records"), "user_id", School.str(watcher, "userId"),
                    "lesson_id", School.str(message, "lesson_id"));
            for (String field : new String[]{"video_progress", "finished", "views"}) {
                if (!record.has(field)) {
                    record.addProperty(field, 0);
                }
            }
            int type = message.get("type").getAsInt();
            if (type == 2002) {
                int views = record.get("views").getAsInt();
                if (purchase.has("view_limit") && views >= purchase.get("view_limit").getAsInt()) {
                    refuse(socket, watcher, 3000);
                    return;
                }
                record.addProperty("views", views + 1);
            }
            record.add("video_progress", message.get("video_progress"));
            record.addProperty("update_time", System.currentTimeMillis());
            if (type == 2001) {
                record.addProperty("finished", 1);
            }
        }
    }

    int watchers(String userId) {
        int open = 0;
        for (JsonObject watcher : mSockets.values()) {
            open += School.str(watcher, "userId").equals(userId) && !watcher.has("refused") ? 1 : 0;
        }
        return open;
    }

    void close(WebSocket socket) {
        mSockets.remove(socket);
    }

    private JsonObject purchase(JsonObject watcher) {
        return School.row(b.list("app_purchases"), "user_id", School.str(watcher, "userId"),
                "goods_id", School.str(watcher, "goodsId"));
    }

    private static void refuse(WebSocket socket, JsonObject watcher, int type) {
        watcher.addProperty("refused", type);
        socket.send("{\"type\":" + type + ",\"flag\":0}");
    }
}
