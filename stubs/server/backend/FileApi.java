/*
 * Backend stand-in: the file endpoints of the school edition (com.calritor.school.data.FileServices)
 * and of the app (com.syrorio.app FileService): a multipart image upload (the app may send several
 * files, whose addresses come back joined by commas), and a pre-signed upload address on this
 * server that takes a PUT of the bytes. Stored files (school_files) are served under /files/.
 */
package backend;

import com.google.gson.JsonObject;

import java.net.URLConnection;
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
        b.rawRoute("GET", "/files/*", request -> {
            synchronized (b) {
                JsonObject file = b.find("school_files", "name", request.path().substring(request.path().lastIndexOf('/') + 1));
                return file == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                        .setHeader("Content-Type", School.str(file, "content_type"))
                        .setBody(new Buffer().write(Base64.getDecoder().decode(School.str(file, "data"))));
            }
        });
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
