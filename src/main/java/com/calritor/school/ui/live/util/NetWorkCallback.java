package com.calritor.school.ui.live.util;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Result of a download: the local file path on success; on failure the request and the error,
 * both null when the download never started.
 */
public interface NetWorkCallback {
    void onSuccess(Response response, String filePath);

    void onFailure(Request request, Exception e);
}
