package com.valrelia.core.network.exception;

/**
 * A failed request: the server's status code (or a local code, see ExceptionCode) with its tip.
 */
public class ApiException extends RuntimeException {

    private final int status;

    public ApiException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
