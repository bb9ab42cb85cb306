/*
 * Single-method listener that receives the error when a request fails.
 */
package com.calritor.data.callback;

public interface FailureCallback {
    void onFailure(Throwable t);
}
