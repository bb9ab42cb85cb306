/*
 * Home screen host that adds MainFragment and then runs a chain of startup dialogs: an app update
 * check, then the notices request, then the first-run agreement dialog. Each step starts from the
 * previous step's result, dismissal listener or failure. It also asks for location permission and
 * binds LocationService to record a region, and listens for the user-kick message to log out and
 * reopen a login screen. onDestroy undoes the listener, the update countdown, the service binding
 * and the agreement dialog.
 */
package com.syrorio.app.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.R;
import com.valrelia.core.base.activity.SimpleActivity;
import com.valrelia.core.network.ExceptionCode;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.ActivityMainBinding;
import com.syrorio.app.ui.init.AgreementDialog;
import com.syrorio.app.ui.login.FingerprintLoginActivity;
import com.syrorio.app.ui.login.LoginActivity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

import java.util.Locale;

public class MainActivity extends SimpleActivity {
    private static final String TAG = "MainActivity";
    /**
     * Created once with the activity, so onDestroy can dismiss the same instance that
     * showAgreementDialog showed.
     */
    private final AgreementDialog agreementDialog = AgreementDialog.Companion.newInstance();

    private DataManager mDataManager;
    /**
     * Set once the agreement step has been reached, so a later call to showAgreementDialog does
     * nothing; the fail path of updateNotices does not set it.
     */
    private boolean isShow = false;
    /**
     * Holds the result of bindService, so onDestroy unbinds only while a binding is still
     * recorded.
     */
    private boolean isBound = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected View onBindView() {
        ActivityMainBinding mBinding = ActivityMainBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setNavBarLightMode(this, true);
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale != null) {
            LanguageUtils.updateAppContextLanguage(locale, null);
        }
        BarUtils.setStatusBarLightMode(this, true);
        mDataManager = new DataManager();
        // Binding waits for the location permission; when it is denied the service is never bound
        // and no region is recorded.
        PermissionUtils.permission("LOCATION").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                isBound = bindService(new Intent(mContext, LocationService.class), conn, BIND_AUTO_CREATE);
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    @Override
    protected void doBusiness() {
        AndroidXFragmentUtils.add(getSupportFragmentManager(), MainFragment.newInstance(), R.id.container);
        // Starts the dialog chain; notices and the agreement dialog only follow from this call's
        // callbacks.
        updateApplication();
        UiMessageUtils.getInstance().addListener(ExceptionCode.USER_KICK, callback);
    }

    private void showAgreementDialog() {
        // Only first-run users see the agreement, and isShow blocks a second showing.
        if (UserConfigManager.isFirst()) {
            if (isShow) return;
            agreementDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    private void updateNotices() {
        mDataManager.updateNotices()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<AnnouncementEntity>() {
                    @Override
                    public void onSuccess(AnnouncementEntity announcementEntity) {
                        if (announcementEntity != null) {
                            AnnouncementDialog announcementDialog = AnnouncementDialog.Companion.newInstance(announcementEntity);
                            // Status 1 with tip flag 0 defers the agreement until the
                            // announcement's listener fires; status 3 shows the announcement
                            // alone; any other combination goes straight to the agreement.
                            if (announcementEntity.getStatus() == 1 && announcementEntity.getTip_flag() == 0) {
                                announcementDialog.setListener(() -> {
                                    showAgreementDialog();
                                    isShow = true;
                                    return null;
                                });
                                announcementDialog.show(getSupportFragmentManager(), TAG);
                            } else if (announcementEntity.getStatus() == 3) {
                                announcementDialog.show(getSupportFragmentManager(), TAG);
                            } else {
                                showAgreementDialog();
                                isShow = true;
                            }
                            // The countdown adds two seconds to the given delay: update_second 30
                            // gives (30 + 2) * 1000 = 32000 ms. After that the announcement is
                            // dismissed if still attached and the update is confirmed.
                            long time = (long) (announcementEntity.getUpdate_second() + 2) * 1000;
                            UpdateSystem.INSTANCE.setCountdown(time, () -> {
                                if (announcementDialog.isAdded()) {
                                    announcementDialog.dismiss();
                                }
                                updateConfirm(announcementEntity.getId(), announcementEntity);
                                return null;
                            });
                        } else {
                            showAgreementDialog();
                            isShow = true;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request still lets first-run users reach the agreement.
                        showAgreementDialog();
                    }
                });
    }

    private void updateConfirm(String id, AnnouncementEntity announcementEntity) {
        mDataManager.updateConfirm(id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Only a result of 0 marks the notice as status 3 and shows it again on
                        // whichever activity is on top, which must be an AppCompatActivity for the
                        // cast to hold.
                        if (integer != null && integer == 0) {
                            announcementEntity.setStatus(3);
                            AppCompatActivity topActivity = ((AppCompatActivity) ActivityUtils.getTopActivity());
                            AnnouncementDialog.Companion.newInstance(announcementEntity).show(topActivity.getSupportFragmentManager(), TAG);
                        }
                    }
                });
    }

    private void updateApplication() {
        mDataManager.fetchUpdateData(AppUtils.getAppVersionName())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<UpdateApplicationEntity>() {
                    @Override
                    public void onSuccess(UpdateApplicationEntity updateApplicationEntity) {
                        if (updateApplicationEntity != null) {
                            // An update_action of 0 means no dialog; otherwise notices wait until
                            // the update dialog's listener runs. Null data and failures go
                            // straight to notices, so the chain continues.
                            if (updateApplicationEntity.getUpdate_action() != 0) {
                                UpdateApplicationDialog updateApplicationDialog = UpdateApplicationDialog.Companion.newInstance(
                                        updateApplicationEntity.getDescription(),
                                        updateApplicationEntity.getUpdate_action(),
                                        updateApplicationEntity.getAndroid_url()
                                );
                                updateApplicationDialog.setListener(() -> {
                                    updateNotices();
                                    return null;
                                });
                                updateApplicationDialog.show(getSupportFragmentManager(), TAG);
                            } else {
                                updateNotices();
                            }
                        } else {
                            updateNotices();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        updateNotices();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the listener added in doBusiness; cancelling the countdown keeps updateConfirm
        // from firing after this activity is gone.
        UiMessageUtils.getInstance().removeListener(ExceptionCode.USER_KICK, callback);
        UpdateSystem.INSTANCE.cancelCountdown();
        if (isBound) {
            unbindService(conn);
            isBound = false;
        }
        if (agreementDialog.isAdded()) {
            agreementDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the app to the launcher home screen rather than finishing this screen.
        ActivityUtils.startHomeActivity();
    }

    /**
     * Receives location updates and handles each on the UI thread, setting the region to 2 when
     * city or province contains 香港 and to 1 otherwise. It unbinds once the service runs and a real
     * city, not the "loading..." placeholder, has arrived.
     */
    private final ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationService locationService = ((LocationService.LocationBinder) service).getService();
            locationService.setOnGetLocationListener((latitude, longitude, accuracy, altitude, bearing, province, city) ->
                    ThreadUtils.runOnUiThread(() -> {
                        LocationHelper.Companion.setLocation(city.contains("香港") || province.contains("香港") ? 2 : 1);
                        if (ServiceUtils.isServiceRunning(LocationService.class) && !city.equals("loading...")) {
                            unbindService(conn);
                            isBound = false;
                        }
                    }));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Handles the USER_KICK message: it is ignored for first-run users; otherwise it logs out,
     * finishes all other activities and opens the fingerprint or standard login depending on the
     * biometric state.
     */
    private final UiMessageUtils.UiMessageCallback callback = message -> {
        if (UserConfigManager.isFirst()) {
            return;
        }
        SyncClassLoginManager.INSTANCE.logout();
        ActivityUtils.finishOtherActivities(MainActivity.class);
        if (BiometricHelper.INSTANCE.getState()) {
            FingerprintLoginActivity.start(mContext);
        } else {
            LoginActivity.start(mContext);
        }

    };
}
