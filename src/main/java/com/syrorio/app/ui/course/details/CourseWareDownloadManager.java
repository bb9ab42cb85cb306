/*
 * Downloads course files through the system DownloadManager and falls back to opening the URL in a
 * browsable activity if the request cannot be enqueued. Only the most recent request id is kept,
 * and cancel and progress queries use it. Between resume and pause, a content observer on the
 * downloads provider re-queries that request on each change and reports bytes so far and total
 * size to the listener. In the same window a receiver shows a toast whenever a download completes,
 * so resume and pause must be called in pairs while the activity is still reachable.
 */
package com.syrorio.app.ui.course.details;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.syrorio.app.R;

import java.lang.ref.WeakReference;

public final class CourseWareDownloadManager {
    private final DownloadManager mDownloadManager;
    private final DownloadChangeObserver mDownLoadChangeObserver;
    private final DownloadReceiver mDownloadReceiver;
    /**
     * The activity is held weakly; the constructor, resume, pause and the browser fallback all
     * dereference it, so they need it still reachable.
     */
    private final WeakReference<Activity> weakReference;
    /**
     * Id of the latest enqueued request; 0 until a download is enqueued, and each new download
     * overwrites it.
     */
    private long mReqId;
    private OnUpdateListener mUpdateListener;

    public CourseWareDownloadManager(Activity activity) {
        weakReference = new WeakReference<>(activity);
        mDownloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        mDownLoadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
    }

    /**
     * 监听更新
     *
     * @param updateListener listener
     */
    public void setUpdateListener(OnUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    /**
     * 下载
     *
     * @param url         url
     * @param mimeType    类型
     * @param contentDisposition 文件名
     */
    public void download(String url,
                         String contentDisposition,
                         String mimeType) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The second argument is used both as the notification title and as the file name in
            // the public Downloads directory, and the third is shown as the description. Mobile
            // and Wi-Fi are both allowed, and the notification stays after completion.
            request.setTitle(contentDisposition)
                    .setDescription(mimeType)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, contentDisposition);
            mReqId = mDownloadManager.enqueue(request);
        } catch (Exception e) {
            // Any failure to build or enqueue the request hands the URL to an app that can view it
            // instead; no progress is reported in that case.
            download(weakReference.get(), url);
        }
    }

    private void download(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 取消下载
     */
    public void cancel() {
        mDownloadManager.remove(mReqId);
    }

    /**
     * 恢复
     */
    public void resume() {
        // Observes the whole downloads provider, descendants included, so changes to other
        // downloads also trigger a query of this request.
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                true,
                mDownLoadChangeObserver);
        weakReference.get().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 暂停
     */
    public void pause() {
        weakReference.get().getContentResolver().unregisterContentObserver(mDownLoadChangeObserver);
        // Unregistering a receiver that is not registered throws, so pause must follow a matching
        // resume.
        weakReference.get().unregisterReceiver(mDownloadReceiver);
    }

    private void updateView() {
        // Downloaded bytes, total bytes and status; zeros are reported when the request is not
        // found.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mReqId);
        try (Cursor c = mDownloadManager.query(query)) {
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }
        if (mUpdateListener != null) {
            mUpdateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
    }

    public interface OnUpdateListener {
        void update(int current, int total);
    }

    /**
     * Inner class so onChange can call updateView; the Handler given to it decides which thread
     * runs onChange.
     */
    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateView();
        }
    }

    /**
     * Static, so it needs no outer instance; it toasts on every completion broadcast without
     * checking the request id.
     */
    private static class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtils.getDefaultMaker().setNotUseSystemToast();
            ToastUtils.showShort(R.string.download_hint);
        }
    }
}
