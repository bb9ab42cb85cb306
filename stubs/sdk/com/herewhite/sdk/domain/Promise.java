/** Stand-in for the Netless whiteboard's Promise: the result of an asynchronous call, or its error. */
package com.herewhite.sdk.domain;

public interface Promise<T> {

    void then(T t);

    void catchEx(SDKError t);
}
