/*
 * Turns a subclass-supplied object into an OkHttp RequestBody through RequestHelper.
 */
package com.valrelia.core.base;

import com.valrelia.core.util.RequestHelper;

import okhttp3.RequestBody;

public abstract class BaseParams {

    public RequestBody create() {
        return RequestHelper.createRequestBody(requestBody());
    }

    protected abstract Object requestBody();
}
