/*
 * Stand-in for the Matisse image picker (com.zhihu.matisse), only the members the app calls. Picking
 * is handed to the system's image picker (ACTION_GET_CONTENT); the result keeps at most
 * maxSelectable images that pass the filters of the selection.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** The selection the last picker was opened with. */
    static SelectionCreator sSelection;

    final Activity mActivity;
    final Fragment mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) picked.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        List<Uri> result = new ArrayList<>();
        for (Uri uri : picked) {
            if (sSelection != null && result.size() >= sSelection.mMaxSelectable) break;
            if (passes(uri)) result.add(uri);
        }
        return result;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            paths.add(UriUtils.uri2File(uri).getAbsolutePath());
        }
        return paths;
    }

    private static boolean passes(Uri uri) {
        if (sSelection == null) return true;
        for (Filter filter : sSelection.mFilters) {
            if (!filter.filter(Utils.getApp(), uri)) return false;
        }
        return true;
    }
}
