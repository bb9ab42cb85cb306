package com.valrelia.core.compoent.fingerprint;

/**
 * 指纹验证回调
 */
public interface FingerprintCallback {

    /**
     * The fingerprint matched; the prompt is closed.
     */
    void onSucceeded();

    /**
     * A finger was not recognised, or the sensor gave up (e.g. locked out); the prompt stays open.
     */
    void onFailed();

    /**
     * The user chose to log in with the password instead; the prompt is closed.
     */
    void onUsepwd();

    /**
     * The device has no usable fingerprint hardware.
     */
    void onHwUnavailable();

    /**
     * The device has a sensor but no fingerprint is enrolled.
     */
    void onNoneEnrolled();

    /**
     * The user cancelled the prompt.
     */
    void onCancel();
}
