/*
 * Full-screen product video screen. start puts the video url into the launching Intent under
 * EXTRAS_URL, initData reads url back from the Bundle it receives, initView binds the layout, and
 * doBusiness configures and starts the player. onPause and onResume pause and resume the bound
 * player, and onDestroy releases every video held by the shared GSYVideoManager. Each of these
 * callbacks dereferences mBinding, so it must be bound before they run.
 */
package com.syrorio.app.ui.shop.details.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valrelia.core.base.common.BaseActivity;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.util.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syrorio.app.R;
import com.syrorio.app.databinding.ShopActivityProductPlayerBinding;

/**
 * 商品视频播放
 */
public class ShopProductPlayerActivity extends BaseActivity {

    private final static String EXTRAS_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShopProductPlayerActivity.class);
        intent.putExtra(EXTRAS_URL, url);
        context.startActivity(intent);
    }

    private ShopActivityProductPlayerBinding mBinding;
    private String url;

    @Override
    public int onBindLayout() {
        return R.layout.shop_activity_product_player;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no Bundle, url stays null and the player is later set up with a null url.
        if (savedInstanceState == null) {
            return;
        }
        url = savedInstanceState.getString(EXTRAS_URL);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        StatusBarUtils.setColor(this, Color.BLACK);
        StatusBarUtils.setLightMode(this);
        // The only place mBinding is assigned, so initPlayer and the pause and resume callbacks
        // depend on this having run with a non-null view.
        if (contentView != null) {
            mBinding = ShopActivityProductPlayerBinding.bind(contentView);
        }
    }

    @Override
    public void doBusiness() {
        initPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.player.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video tracked by the manager, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }

    private void initPlayer() {
        // The second argument turns on caching while playing; the empty title is never shown
        // because the title view is hidden below.
        mBinding.player.setUp(url, true, "");

        ImageView imageView = new ImageView(this);
        // Loads the same url into an ImageView that serves as the player's thumbnail before
        // playback begins.
        ImageLoader.getInstance().load(url).into(imageView);
        mBinding.player.setThumbImageView(imageView);
        mBinding.player.getTitleTextView().setVisibility(View.GONE);
        mBinding.player.getFullscreenButton().setVisibility(View.INVISIBLE);
        mBinding.player.setIsTouchWiget(true);
        mBinding.player.getBackButton().setOnClickListener(v -> finish());

        // Called last, after the thumbnail, the hidden controls and the back handling are set.
        mBinding.player.startPlayLogic();
    }


}
