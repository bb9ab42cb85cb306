package com.calritor.school.ui.live.util;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Result of a download: the local file path on success; on failure the request and the error,
 * both null when the download never started; the bytes written so far while it runs.
 */
public interface NetWorkCallback {
    void onSuccess(Response okhttpResponse, String result);

    void onFailure(Request okhttpRequest, Exception e);

    void onProgress(long bytesWritten, long contentLength);
}
