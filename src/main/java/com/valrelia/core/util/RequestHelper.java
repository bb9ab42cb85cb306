/*
 * Turns any object into a JSON request body with Gson, using a media type that is parsed once and
 * shared by every body.
 */
package com.valrelia.core.util;

import com.blankj.utilcode.util.GsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the JSON API.
 */
public class RequestHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createRequestBody(Object body) {
        return RequestBody.create(GsonUtils.toJson(body), JSON);
    }
}
