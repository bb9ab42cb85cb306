/*
 * Backend stand-in: the file endpoints of the school edition (com.calritor.school.data.FileServices)
 * and of the app (com.syrorio.app FileService): a multipart image upload (the app may send several
 * files, whose addresses come back joined by commas), and a pre-signed upload address on this
 * server that takes a PUT of the bytes. Stored files (school_files) are served under /files/, and
 * so are the lessons' videos, as the header a player reads their length from.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class FileApi {

    private FileApi() {
    }

    static void install(Backend b) {
        b.anyRoute("POST", "/api/f/files/upload/images", (request, caller) -> {
            List<String> urls = new ArrayList<>();
            for (Backend.Part file : request.parts("file")) {
                String name = name(file.fileName == null || !file.fileName.contains(".") ? ""
                        : file.fileName.substring(file.fileName.lastIndexOf('.') + 1));
                store(b, name, file.bytes);
                urls.add(b.host() + "files/" + name);
            }
            if (urls.isEmpty()) {
                return Backend.fail(30301, "no file");
            }
            JsonObject result = new JsonObject();
            result.addProperty("file_url", String.join(",", urls));
            return Backend.ok(result);
        });
        b.schoolRoute("POST", "/api/e/file/upload", (request, account) -> {
            String name = name(School.str(request.json(), "file_extension"));
            JsonObject slot = new JsonObject();
            slot.addProperty("name", name);
            slot.addProperty("signature", UUID.randomUUID().toString());
            slot.addProperty("file_type", School.str(request.json(), "file_type"));
            slot.add("account_id", account.get("id"));
            b.list("upload_slots").add(slot);
            JsonObject result = new JsonObject();
            result.addProperty("upload_url", b.host() + "upload/" + name + "?signature=" + School.str(slot, "signature"));
            result.addProperty("download_url", b.host() + "files/" + name);
            result.addProperty("content_ype", type(name));
            return Backend.ok(result);
        });
        b.rawRoute("PUT", "/upload/*", request -> {
            synchronized (b) {
                String name = request.path().substring(request.path().lastIndexOf('/') + 1);
                JsonObject slot = School.row(b.list("upload_slots"), "name", name, "signature", request.query("signature"));
                if (slot == null) {
                    return new MockResponse().setResponseCode(403);
                }
                b.list("upload_slots").remove(slot);
                store(b, name, request.bytes());
                return new MockResponse();
            }
        });
        Backend.RawHandler files = request -> {
            synchronized (b) {
                JsonObject file = b.find("school_files", "name", request.path().substring(request.path().lastIndexOf('/') + 1));
                long seconds = file == null ? length(b.data, request.path()) : 0;
                if (seconds > 0) {
                    return new MockResponse().setBody(new Buffer().write(video(request.path(), seconds)));
                }
                return file == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                        .setHeader("Content-Type", School.str(file, "content_type"))
                        .setBody(new Buffer().write(Base64.getDecoder().decode(School.str(file, "data"))));
            }
        };
        b.rawRoute("GET", "/files/*", files);
        b.rawRoute("GET", "/files/videos/*", files);
        b.rawRoute("GET", "/files/videos/*/*", files);
    }

    /** The length (s) the data gives the video at this path: the record or video duration beside a *_url naming it; 0 if none. */
    private static long length(JsonElement element, String path) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                long length = length(item, path);
                if (length > 0) return length;
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            boolean named = object.entrySet().stream().anyMatch(entry -> entry.getKey().endsWith("url")
                    && entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().equals(path));
            for (String key : object.keySet()) {
                long length = named && (key.equals("record_duration") || key.equals("video_duration")) ? object.get(key).getAsLong() : length(object.get(key), path);
                if (length > 0) return length;
            }
        }
        return 0;
    }

    /** A video as far as a player reads its length: an HLS playlist of one segment, or an MP4's ftyp and movie header. */
    private static byte[] video(String path, long seconds) {
        if (path.endsWith(".m3u8")) {
            return ("#EXTM3U\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXTINF:" + seconds + ".0,\nsegment0.ts\n#EXT-X-ENDLIST\n")
                    .getBytes(StandardCharsets.UTF_8);
        }
        ByteBuffer mp4 = ByteBuffer.allocate(16 + 8 + 108);
        mp4.putInt(16).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200);
        mp4.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        // mvhd version 0: creation and modification times, time scale (ms), duration, rate 1.0, full volume
        mp4.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt((int) (seconds * 1000)).putInt(0x10000).putShort((short) 0x100);
        return mp4.array();
    }

    private static String name(String extension) {
        return UUID.randomUUID() + (extension.isEmpty() ? "" : "." + extension);
    }

    private static String type(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    private static void store(Backend b, String name, byte[] bytes) {
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("content_type", type(name));
        file.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        b.list("school_files").add(file);
    }
}
