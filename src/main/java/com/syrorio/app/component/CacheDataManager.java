/*
 * Measures and clears the app's cache. The size is the recursively summed internal cache folder,
 * plus the external cache folder when storage is mounted, formatted as a megabyte string. Clearing
 * is left to the utility library.
 */
package com.syrorio.app.component;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.CleanUtils;

import java.io.File;

/**
 * @brief 缓存数据管理
 */
@SuppressWarnings("unused")
public class CacheDataManager {
    /**
     * @brief 获取缓存大小
     */
    @SuppressWarnings("all")
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted; a null folder throws inside
        // getFolderSize's try and counts as 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * @brief 获取文件夹大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            // listFiles gives null for a non-directory or an I/O error, so the result is 0; an
            // exception part-way keeps the bytes summed so far.
            if(fileList == null) {
                return 0;
            }
            for (File value : fileList) {
                // 如果下面还有文件
                if (value.isDirectory()) {
                    size = size + getFolderSize(value);
                } else {
                    size = size + value.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormatSize(long size) {
        // Whole megabytes, a point, then the leftover kilobytes; bytes under 1024 drop out.
        // Example: 1,572,864 bytes is 1536 KB, giving "1.512M".
        long kiloByte = size / 1024;
        return (int) (kiloByte / 1024) + "." + (int) (kiloByte % 1024) + "M";
    }

    /**
     * @brief 清除所有缓存
     */
    public static boolean clearAllCache() {
        // The && short-circuits, so the external cache is cleaned only if the internal clean
        // returned true.
        return CleanUtils.cleanInternalCache() && CleanUtils.cleanExternalCache();
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
