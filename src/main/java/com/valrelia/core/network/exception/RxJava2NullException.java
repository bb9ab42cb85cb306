package com.valrelia.core.network.exception;

/**
 * RxJava 2 cannot emit null, so a successful result without data travels as this error and
 * RxCallback turns it back into onSuccess(null).
 */
public class RxJava2NullException extends Exception {
}
