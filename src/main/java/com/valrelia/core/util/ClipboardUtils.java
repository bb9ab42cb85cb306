/*
 * Copies plain text to the system clipboard through utilcode's application context. The clip is
 * labelled with the app's package name.
 */
package com.valrelia.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    /**
     * Puts the text on the system clipboard.
     */
    public static void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(Utils.getApp().getPackageName(), text));
    }
}
