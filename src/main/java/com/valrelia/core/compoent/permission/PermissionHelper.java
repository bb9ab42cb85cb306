/*
 * Requests Android permission groups by name through PermissionUtils and reports the result
 * through two one-method listener interfaces. Each named shortcut lists one or more groups and
 * forwards to request. All of them except the two-listener requestPhone go through the private
 * overload, which supplies a null denied listener. request shows a rationale dialog when the
 * library asks for one, calls onGranted only when every listed permission is granted, and
 * otherwise calls onDenied.
 */
package com.valrelia.core.compoent.permission;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 权限助手
 */
public class PermissionHelper {

    public interface OnPermissionGrantedListener {

        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {

        void onPermissionDenied();
    }

    public static void requestLive(OnPermissionGrantedListener onGranted) {
        request(onGranted, "CAMERA", "MICROPHONE", "STORAGE");
    }

    public static void requestCamera(OnPermissionGrantedListener onGranted) {
        request(onGranted, "CAMERA");
    }

    public static void requestCalendar(OnPermissionGrantedListener onGranted) {
        request(onGranted, "CALENDAR");
    }

    public static void requestStorage(OnPermissionGrantedListener onGranted) {
        request(onGranted, "STORAGE");
    }

    public static void requestStorageAndCamera(OnPermissionGrantedListener onGranted) {
        request(onGranted, "STORAGE",
                "CAMERA");
    }

    public static void requestPhone(OnPermissionGrantedListener onGranted) {
        request(onGranted, "PHONE");
    }

    public static void requestPhone(OnPermissionGrantedListener onGranted,
                                    OnPermissionDeniedListener onDenied) {
        request(onGranted, onDenied, "PHONE");
    }

    public static void requestSms(OnPermissionGrantedListener onGranted) {
        request(onGranted, "SMS");
    }

    public static void requestContacts(OnPermissionGrantedListener onGranted) {
        request(onGranted, "CONTACTS");
    }

    public static void requestAudioAndStorage(OnPermissionGrantedListener onGranted) {
        request(onGranted, "MICROPHONE",
                "STORAGE");
    }

    public static void requestAudio(OnPermissionGrantedListener onGranted) {
        request(onGranted, "MICROPHONE");
    }

    public static void requestLocation(OnPermissionGrantedListener onGranted) {
        request(onGranted, "LOCATION");
    }

    /**
     * A null onDenied means a refusal runs no caller code; the settings prompt for permanent
     * denial still appears.
     */
    private static void request(OnPermissionGrantedListener onGranted,
                                String... permission) {
        request(onGranted, null, permission);
    }

    public static void request(OnPermissionGrantedListener onGranted,
                               OnPermissionDeniedListener onDenied,
                               String... permission) {
        // The rationale handler hands shouldRequest to the dialog, so the user's answer there
        // decides whether the system prompt is shown again.
        PermissionUtils.permission(permission)
                .rationale((activity, shouldRequest) -> HintDialogHelper.Companion.showRationaleDialog(shouldRequest))
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    // A partial grant counts as denial. For example, requestLive with CAMERA and
                    // MICROPHONE granted but STORAGE refused calls onDenied, not onGranted.
                    if (isAllGranted) {
                        if (onGranted != null) {
                            onGranted.onPermissionGranted();
                        }
                    } else {
                        if (onDenied != null) {
                            onDenied.onPermissionDenied();
                        }
                    }
                    // Checked after either branch, so a permanently refused permission triggers
                    // the app-settings dialog even when onDenied has already run.
                    if (!deniedForever.isEmpty()) {
                        HintDialogHelper.Companion.showOpenAppSettingDialog();
                    }
                })
                .request();
    }
}
