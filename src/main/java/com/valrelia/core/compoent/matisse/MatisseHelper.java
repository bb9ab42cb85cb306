/*
 * Opens the Matisse image picker from an activity or a fragment, but only after storage permission
 * is granted. The four public shortcuts forward to the five-argument start, passing null for the
 * host they lack. start then requests STORAGE and builds the picker inside the granted callback.
 * The chosen images come back to the host as an activity result under requestCode.
 */
package com.valrelia.core.compoent.matisse;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.valrelia.core.R;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

public class MatisseHelper {

    /**
     * 打开图片选择
     * @param activity
     * @param limit        图片选择上限
     * @param requestCode
     */
    public static void start(Activity activity, int limit, int requestCode) {
        start(activity, null, false, limit, requestCode);
    }

    /**
     * 打开图片选择
     * @param fragment
     * @param limit        图片选择上限
     * @param requestCode
     */
    public static void start(Fragment fragment, int limit, int requestCode) {
        start(null, fragment, false, limit, requestCode);
    }

    /**
     * 打开图片选择
     * @param activity
     * @param limit        图片选择上限
     * @param requestCode
     */
    public static void startAndCapture(Activity activity, int limit, int requestCode) {
        start(activity, null, true, limit, requestCode);
    }

    /**
     * 打开图片选择
     * @param fragment
     * @param limit        图片选择上限
     * @param requestCode
     */
    public static void startAndCapture(Fragment fragment, int limit, int requestCode) {
        start(null, fragment, true, limit, requestCode);
    }

    public static void start(Activity activity, Fragment fragment, boolean capture, int limit, int requestCode) {
        // The picker is built only in the granted callback, and requestStorage passes no denied
        // listener. A refusal therefore just ends the flow, apart from the settings prompt
        // PermissionHelper shows for permanent denial.
        PermissionHelper.requestStorage(() -> {
            // A non-null activity wins; the fragment is used only when activity is null.
            Matisse matisse = activity != null ? Matisse.from(activity) : Matisse.from(fragment);
            matisse.choose(MimeType.ofImage())
                   .showSingleMediaType(true)
                   .countable(true)
                   .maxSelectable(limit)
                   .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                   .thumbnailScale(0.8f)
                   .theme(R.style.Matisse_Dracula)
                   .imageEngine(new Glide4Engine())
                   .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                   .forResult(requestCode);
        });
    }
}
