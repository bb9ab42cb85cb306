/*
 * A video player subclass with its own layout. It adds a preview-ended text and a countdown text,
 * both looked up in init. It makes the network-confirmation check callable within this package,
 * and it can notify a callback whenever the base player shows its Wi-Fi dialog.
 */
package com.syrorio.app.ui.shop.details.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syrorio.app.R;

/**
 * 试看播放器
 */
public class TryItVideoPlayer extends StandardGSYVideoPlayer {
    private TextView tryItView, time;

    public TryItVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public TryItVideoPlayer(Context context) {
        super(context);
    }

    public TryItVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The two views are looked up only after super.init; showTryItText and setTimeText depend
        // on them.
        tryItView = findViewById(R.id.tv_try_it_text);
        time = findViewById(R.id.tv_time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_try_it_video;
    }

    private TryItVideoPlayer.OnShowWifiDialogCallback showWifiDialogCallback;

    public void setShowWifiDialogCallback(TryItVideoPlayer.OnShowWifiDialogCallback callback) {
        showWifiDialogCallback = callback;
    }

    /**
     * Only shows the text; nothing here hides it again.
     */
    public void showTryItText() {
        tryItView.setVisibility(VISIBLE);
    }


    public void setTimeText(String timeText) {
        time.setText(timeText);
    }

    /**
     * Overriding the protected method in this package lets TryItDialog, in the same package, call
     * it.
     */
    @Override
    protected boolean isShowNetConfirm() {
        return super.isShowNetConfirm();
    }

    @Override
    protected void showWifiDialog() {
        super.showWifiDialog();
        // The callback runs after the base dialog is shown, and only when one has been set.
        if (showWifiDialogCallback != null) showWifiDialogCallback.showWifiDialog();
    }

    public interface OnShowWifiDialogCallback {
        void showWifiDialog();
    }
}
