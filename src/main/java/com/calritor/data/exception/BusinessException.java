package com.calritor.data.exception;

/**
 * A request that reached the server but came back with a code other than the expected one; the
 * message is the server's tip.
 */
public class BusinessException extends Exception {

    public BusinessException(int code, String msg) {
        super(msg);
    }
}
