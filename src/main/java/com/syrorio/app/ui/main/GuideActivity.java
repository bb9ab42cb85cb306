/*
 * Full-screen splash advertisement shown before the main screen. start() packs the ad address,
 * media type and click-through address into the intent, and doBusiness shows either an image
 * through Glide or a video in the bound player. A six-second timer updates the skip label and
 * opens MainActivity when about one second remains. Skip, a click on the ad and the video
 * finishing also lead to startMainPage, which opens MainActivity and finishes this screen.
 */
package com.syrorio.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrelia.core.base.common.BaseActivity;
import com.valrelia.core.widget.DrawableBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ActivityGuideBinding;
import com.syrorio.app.util.AdvertisementUtils;

import java.util.Locale;

public class GuideActivity extends BaseActivity {
    /**
     * Tick interval and total length for the countdown: one tick about every second across six
     * seconds.
     */
    private static final long ONCE_TIME = 1000L;
    private static final long TOTAL_TIME = 6000L;
    private static final String URL = "url";
    private static final String AD_URL = "adUrl";
    private static final String AD_TYPE = "type";
    private ActivityGuideBinding mBinding;
    private String url;
    private String adUrl;
    private String type;

    /**
     * Drives both the skip label and automatic navigation; it is started in doBusiness for either
     * media type and cancelled in onDestroy.
     */
    private final CountDownTimer timer = new CountDownTimer(TOTAL_TIME, ONCE_TIME) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time: a tick with 4980 ms left shows 4, and
            // one with 1990 ms left yields 1 and opens the main page, so navigation happens before
            // onFinish, which is left empty.
            long time = millisUntilFinished / 1000;
            if (time != (long) 0) {
                mBinding.skipButton.setText(StringUtils.getString(R.string.skip, time));
            }
            if (time == 1) {
                startMainPage();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    public static void start(Context context, String adUrl, String type, String url) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(AD_URL, adUrl);
        intent.putExtra(AD_TYPE, type);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle bundle) {
        ImmersionBar.with(this).transparentBar().init();
        // Values are read with the keys start() uses; without a bundle all three stay null.
        if (bundle != null) {
            adUrl = bundle.getString(AD_URL);
            type = bundle.getString(AD_TYPE);
            url = bundle.getString(URL);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        Locale locale = LanguageUtils.getAppliedLanguage();
        if (locale != null) {
            LanguageUtils.updateAppContextLanguage(locale, null);
        }
        if (contentView != null) {
            mBinding = ActivityGuideBinding.bind(contentView);
        }
        Drawable drawable = new DrawableBuilder()
                .corner(13)
                .fill(getResources().getColor(R.color.transparent_black))
                .build();
        mBinding.skipButton.setBackground(drawable);
    }

    @Override
    public void doBusiness() {
        // Click-through is wired only when a target address exists; it opens the main page first
        // and then hands the address to AdvertisementUtils.analysis.
        if (!StringUtils.isEmpty(url)) {
            mBinding.image.setOnClickListener(view -> {
                startMainPage();
                AdvertisementUtils.analysis(mActivity, url);
            });
            mBinding.videoPlayer.setOnClickListener(view -> {
                startMainPage();
                AdvertisementUtils.analysis(mActivity, url);
            });
        }

        // Type "1" selects the image path; any other value plays adUrl as a video.
        if (type.equals("1")) {
            mBinding.image.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(adUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Skip is revealed only once the image has loaded; returning false
                            // keeps Glide's default handling of placing it into the view.
                            mBinding.skipButton.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(mBinding.image);
        } else {
            mBinding.videoPlayer.setVisibility(View.VISIBLE);
            mBinding.videoPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                // Compares whole seconds, so with a 15200 ms duration playback is paused once the
                // position reaches 15000 ms.
                if (currentPosition / 1000 == duration / 1000) {
                    mBinding.videoPlayer.onVideoPause();
                }
            });
            mBinding.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    mBinding.skipButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // After a skip or timer navigation the activity may already be finishing, so
                    // completion navigates only while it is alive, and it cancels the timer so it
                    // cannot navigate again.
                    if (isActivityEnable()) {
                        timer.cancel();
                        startMainPage();
                    }
                }
            });
            // Sets the source with caching while playing and an empty title, then starts playback.
            mBinding.videoPlayer.setUp(adUrl, true, "");
            mBinding.videoPlayer.startPlayLogic();
        }
        timer.start();
        mBinding.skipButton.setOnClickListener(v -> startMainPage());
    }

    public boolean isActivityEnable() {
        return !isDestroyed() && !isFinishing();
    }

    private void startMainPage() {
        MainActivity.start(GuideActivity.this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise call startMainPage on a destroyed activity.
        timer.cancel();
        JavaCoilUtils.INSTANCE.clear();
        mBinding.videoPlayer.release();
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher home screen instead of finishing this activity.
        ActivityUtils.startHomeActivity();
    }
}
