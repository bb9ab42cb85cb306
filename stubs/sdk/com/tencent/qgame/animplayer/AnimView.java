/**
 * Stand-in for VAP's AnimView: "plays" an animation file from the assets without decoding it
 * (rendering is GL and MediaCodec work): if the file opens, the listener hears onVideoStart once the
 * decoder has started (later, from the player, never within startPlay), and after a fixed play time
 * onVideoComplete and onVideoDestroy; else onFailed.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qgame.animplayer.inter.IAnimListener;

import java.io.IOException;
import java.io.InputStream;

public class AnimView extends View {

    /**
     * How long (ms) a play lasts, as the file's own length is not read.
     */
    private static final long PLAY_TIME = 2000;
    /** How long (ms) the decoder takes to start. */
    private static final long START_TIME = 100;
    private static final int ERROR_FILE = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IAnimListener mListener;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        mListener = listener;
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        try (InputStream ignored = assetManager.open(assetsPath)) {
            mHandler.postDelayed(() -> {
                if (mListener != null) mListener.onVideoStart();
            }, START_TIME);
        } catch (IOException e) {
            if (mListener != null) mListener.onFailed(ERROR_FILE, e.getMessage());
            return;
        }
        mHandler.postDelayed(() -> {
            if (mListener == null) return;
            mListener.onVideoComplete();
            mListener.onVideoDestroy();
        }, PLAY_TIME);
    }
}
