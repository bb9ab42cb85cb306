/*
 * Splash screen that chooses the first real screen from the startup mode read from SystemManager.
 * In modes 0 and 1 it fetches ad data. A type "1" ad preloads its image on a background thread,
 * then opens the guide page if the image loads or the main page if it fails. Any other ad type
 * opens the guide at once, and a null ad or a failed request opens the main page. When the ad data
 * arrives, a delayed runnable is also scheduled to check the stored user token. startGuidePage
 * cancels that runnable, and onDestroy removes it as well.
 */
package com.syrorio.app.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrelia.core.base.common.BaseActivity;
import com.valrelia.core.network.ExceptionCode;
import com.valrelia.core.network.response.HttpResult;
import com.syrorio.app.component.LaunchHelper;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.data.network.api.UserService;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.login.state.LoginContextImpl;
import com.syrorio.app.ui.user.UserInfoEntity;
import com.calritor.data.NetworkClient;
import com.calritor.data.response.BaseCallback;
import com.calritor.school.SchoolLoginManager;
import com.calritor.school.SystemManager;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.login.LoginRadioGroupActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends BaseActivity {

    /**
     * Ad fields kept from the response so the background preload task and startGuidePage can read
     * them later.
     */
    private String adUrl;
    private String type;
    private String url;

    private DataManager mDataManager;

    /**
     * Set once the delayed token check has run, so later ad callbacks don't schedule it again.
     */
    private boolean loading = false;

    /**
     * Both values are computed when the activity is created: the recorded launch time, and how
     * many milliseconds have passed since it.
     */
    private final long appAttachTime = LaunchHelper.getInstance().fetchRecordTime();
    private final long diffTime = System.currentTimeMillis() - appAttachTime;

    /**
     * Default mode 1 until initView reads the real one, and doBusiness and startMainPage branch on
     * it.
     */
    private int startUpMode = 1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mDataManager = new DataManager();

        startUpMode = SystemManager.INSTANCE.getMode();
    }

    @Override
    public void doBusiness() {
        // Only modes 0 and 1 show an ad. Every other mode goes straight to startMainPage.
        if (startUpMode == 1 || startUpMode == 0) {
            fetchADData();
        } else {
            startMainPage();
        }
    }

    /**
     * Asks the server for user data only when a token is stored. A USER_KICK code logs out, code 1
     * marks the login context as logged in, and a null body or a network failure changes nothing.
     */
    private void checkToCUserToken() {
        String token = SyncClassLoginManager.INSTANCE.getToken();
        if (StringUtils.isEmpty(token)) return;

        NetworkClient.getInstance().create(UserService.class).fetchUserData().enqueue(new Callback<HttpResult<UserInfoEntity>>() {
            @Override
            public void onResponse(Call<HttpResult<UserInfoEntity>> call, Response<HttpResult<UserInfoEntity>> response) {
                HttpResult<UserInfoEntity> responseBody = response.body();
                if (responseBody == null) return;

                if (responseBody.getCode() == ExceptionCode.USER_KICK) {
                    SyncClassLoginManager.INSTANCE.logout();
                } else if (responseBody.getCode() == 1) {
                    LoginContextImpl.getInstance().login();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<UserInfoEntity>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void fetchADData() {
        mDataManager.fetchADData().enqueue(new BaseCallback<>(adEntity -> {
            if (!loading) {
                // The delay aims for about 2000 ms after the recorded launch time, with 1000 ms as
                // the floor. For example, diffTime 600 gives 1400 ms, and diffTime 2500 gives a
                // negative value, so 1000 ms is used.
                ThreadUtils.runOnUiThreadDelayed(runnable, (2000 - diffTime < 0) ? 1000 : 2000 - diffTime);
            }

            if (adEntity != null) {
                adUrl = adEntity.getAdvertising_url();
                type = adEntity.getType();
                url = adEntity.getUrl();

                // Type "1" preloads the image before choosing a screen. Other types open the guide
                // without waiting.
                if (adEntity.getType().equals("1")) {
                    ThreadUtils.executeBySingle(task);
                } else {
                    startGuidePage(adUrl, type, url);
                }
            } else {
                startMainPage();
            }
        }, throwable -> startMainPage()));
    }

    private final Runnable runnable = () -> {
        loading = true;
        checkToCUserToken();
    };

    private void startMainPage() {
        // Mode 2 opens the school main screen if logged in, or else the school login chooser. Any
        // other mode starts no screen, but the activity still finishes.
        if (startUpMode == 0 || startUpMode == 1) {
            MainActivity.start(this);
        } else if (startUpMode == 2) {
            if (SchoolLoginManager.INSTANCE.isLogin()) {
                SchoolMainActivity.start(this);
            } else {
                LoginRadioGroupActivity.start(this, true);
            }
        }

        // Cancels the preload task so its Glide listener can't route a second time after this
        // screen has been chosen.
        ThreadUtils.cancel(task);
        finish();
    }

    private void startGuidePage(String adUrl, String type, String url) {
        GuideActivity.start(mActivity, adUrl, type, url);

        // Drops the pending token check so it does not run after the guide page has taken over.
        ThreadUtils.getMainHandler().removeCallbacks(runnable);
        finish();
    }

    private final ThreadUtils.Task<Void> task = new ThreadUtils.SimpleTask<Void>() {
        @Override
        public Void doInBackground() {
            // Runs on the single-thread executor. DiskCacheStrategy.ALL stores the fetched image
            // on disk, and the listener decides the next screen from the load result.
            Glide.with(mContext).load(adUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            startMainPage();
                            // Returning false leaves Glide's normal failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Skips routing if the activity was already destroyed, for example
                            // after startMainPage finished it.
                            if (!mActivity.isDestroyed())
                                startGuidePage(adUrl, type, url);
                            return false;
                        }
                    }).preload();
            return null;
        }

        @Override
        public void onSuccess(Void result) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed token check so it can't fire after the activity is gone.
        ThreadUtils.getMainHandler().removeCallbacks(runnable);
    }

    @Override
    public int onBindLayout() {
        return com.syrorio.app.R.layout.activity_welcome;
    }
}
