/*
 * Runs app start-up setup from one lazily created singleton. It stores and reads a launch
 * timestamp, registers common request headers on the network client's two header sets, and
 * installs image loaders on a background thread. It also chooses the video player by system mode,
 * and defers crash handling and crash reporting by two seconds on the UI thread. Crash setup
 * receives the application context, so the delayed task holds no shorter-lived context.
 */
package com.syrorio.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.valrelia.core.compoent.LocalStorageManager;
import com.valrelia.core.compoent.picture.GlideLoader;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.AppLanguageUtils;
import com.valrelia.core.util.BuglyUtils;
import com.valrelia.core.widget.nine.NineGridView;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.syrorio.app.ui.course.details.widget.GlideImageLoader;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.calritor.data.NetworkClient;
import com.calritor.school.SystemManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

/**
 * @brief 启动辅助类
 * 
 */
public class LaunchHelper {
    public static final String APP_ATTACH_TIME = "application_attach_time";

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static final class SingletonHelper {
        static final LaunchHelper INSTANCE = new LaunchHelper();
    }

    public static LaunchHelper getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * 记录应用启动时间
     */
    public void recordTime(Context context) {
        // Writes to the private "launch" preferences file under APP_ATTACH_TIME; apply saves
        // asynchronously.
        @SuppressLint("CommitPrefEdits")
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        sp.edit().putLong(APP_ATTACH_TIME, System.currentTimeMillis()).apply();
    }

    public long fetchRecordTime() {
        // Reads the same "launch" file and key that recordTime writes.
        SPUtils launch = SPUtils.getInstance("launch");
        return launch.getLong(APP_ATTACH_TIME);
    }

    public void init(Context context) {
        LocalStorageManager.INSTANCE.init(context);
        LogUtils.getConfig()
                .setConsoleSwitch(false)
                .setConsoleSwitch(false);
        // Header values, including the current login token, are read once at this moment and
        // handed over as one map for sync-class requests.
        Map<String, String> headers = new HashMap<>();
        headers.put("Os-Type", "1");
        headers.put("Language-Type", String.valueOf(AppLanguageUtils.Companion.getLanguageType()));
        headers.put("App-Version", AppUtils.getAppVersionName());
        headers.put("imei", DeviceUtils.getUniqueDeviceId());
        headers.put("X-Csrf-Token", SyncClassLoginManager.INSTANCE.getToken());
        // source-type
        headers.put("source-type", "app");
        NetworkClient.getInstance().addSyncClassHeader(headers);
        // School headers are registered one at a time; they repeat most sync-class values but add
        // Client-Type and Channel and leave out the token.
        NetworkClient.getInstance().addSchoolHeader("Os-Type", "1");
        // Client-Type
        NetworkClient.getInstance().addSchoolHeader("Client-Type", "0");
        NetworkClient.getInstance().addSchoolHeader("App-Version", AppUtils.getAppVersionName());
        NetworkClient.getInstance().addSchoolHeader("imei", DeviceUtils.getUniqueDeviceId());
        // Channel
        NetworkClient.getInstance().addSchoolHeader("Channel", "1");
        NetworkClient.getInstance().addSchoolHeader("Language-Type", String.valueOf(AppLanguageUtils.Companion.getLanguageType()));
        // source-type
        NetworkClient.getInstance().addSchoolHeader("source-type", "app");

        // Image loader registration runs on a new thread, so init returns without waiting for it.
        new Thread(() -> {
            ImageLoader.getInstance().setGlobalImageLoader(new GlideLoader());
            NineGridView.setImageLoader(new GlideImageLoader());
        }).start();
        IjkPlayerManager.setLogLevel(6);
        // Modes 0 and 1 use the system player and any other mode uses Ijk; both branches use the
        // proxy cache manager.
        if (SystemManager.INSTANCE.getMode() == 1 || SystemManager.INSTANCE.getMode() == 0) {
            PlayerFactory.setPlayManager(SystemPlayerManager.class);
            CacheFactory.setCacheManager(ProxyCacheManager.class);
        } else {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            CacheFactory.setCacheManager(ProxyCacheManager.class);
        }

        // Crash handling starts two seconds after init, on the UI thread; a crash before then is
        // not caught by these handlers.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            initCrash();
            initBugly(context.getApplicationContext());
        }, 2000L);
    }

    private void initBugly(Context context) {
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = BuglyUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports only from the process named after the package, or when the process name can't be
        // read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.initCrashReport(context, strategy);
    }

    private void initCrash() {
        // On an uncaught crash the crash info is logged and the app is relaunched.
        CrashUtils.init((crashInfo) -> {
            LogUtils.e(crashInfo);
            AppUtils.relaunchApp();
        });
    }
}
