package com.syrorio.app.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.UiMessageUtils;
import com.dw.sdk.BaseSdkManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.syrorio.app.component.LaunchHelper;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.widget.CommonHeader;

/**
 * The app's process: it records when it started, sets up the network headers, image loader,
 * player and crash handling, gives the pull-to-refresh lists their header, and starts the push
 * SDK once the user has accepted the privacy policy (at once when that happened on an earlier
 * run, else when the agreement sends 999).
 */
public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LaunchHelper.getInstance().recordTime(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LaunchHelper.getInstance().init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((Context context, RefreshLayout layout) -> new CommonHeader(context));
        if (UserConfigManager.isFirst()) {
            UiMessageUtils.getInstance().addListener(999, message -> initSdk());
        } else {
            initSdk();
        }
    }

    private void initSdk() {
        BaseSdkManager.Companion.init(this);
        BaseSdkManager.Companion.submitPolicyGrantResult();
    }
}
