/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one media player the player views share.
 * There is no decoding: preparing reads the media's length from its header (an MP4's movie header,
 * or the segments of an HLS playlist) off the main thread and then takes a short main-looper delay,
 * and while playing a clock on the main looper moves the position on every second (times the speed)
 * and reports it to the view that listens, up to the duration, where the video completes.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class GSYVideoManager {

    /**
     * View ids of a player's fullscreen and small-window copies in the activity's content view.
     */
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();

    private static final long PREPARE_DELAY = 200;
    private static final long TICK = 1000;
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private static GSYVideoManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Urls played to their end while caching, so the proxy cache holds them whole.
     */
    private final Set<String> mCached = new HashSet<>();
    private GSYMediaPlayerListener mListener;
    private GSYMediaPlayerListener mLastListener;
    private int mLastState;

    private long mDuration;
    private String mUrl;
    private boolean mCache;
    private boolean mLooping;
    private float mSpeed = 1;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mPosition;
    /** Counts the media opened and released, so a length read late is dropped. */
    private int mOpened;

    private final Runnable mPrepareTask = () -> {
        if (mDuration <= 0) {
            if (mListener != null) mListener.onError(MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        mPrepared = true;
        if (mListener != null) mListener.onPrepared();
    };

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mPosition + (long) (TICK * mSpeed), mDuration);
            if (mListener != null) mListener.onBufferingUpdate(100);
            // the listener may have paused or released the media
            if (!mPlaying) return;
            if (mPosition < mDuration) {
                mHandler.postDelayed(this, TICK);
                return;
            }
            if (mCache) mCached.add(mUrl);
            if (mLooping) {
                mPosition = 0;
                mHandler.postDelayed(this, TICK);
                return;
            }
            mPlaying = false;
            if (mListener != null) mListener.onAutoCompletion();
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * Stops the media; the view that listened is told it completed.
     */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener listener = instance().mListener;
        instance().mListener = null;
        if (listener != null) listener.onCompletion();
        instance().releaseMediaPlayer();
    }

    /**
     * Brings a fullscreen copy in this activity back to its normal player; false if there is none.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null || activity.findViewById(Window.ID_ANDROID_CONTENT).findViewById(FULLSCREEN_ID) == null) {
            return false;
        }
        if (instance().mLastListener != null) instance().mLastListener.onBackFullscreen();
        return true;
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public GSYMediaPlayerListener lastListener() {
        return mLastListener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        mListener = listener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        mLastListener = lastListener;
    }

    /**
     * The state of the view that plays, handed back when a fullscreen or small copy returns.
     */
    public int getLastState() {
        return mLastState;
    }

    public void setLastState(int lastState) {
        mLastState = lastState;
    }

    /**
     * Opens a url; the listener hears onPrepared (or onError for media that can't be read) shortly after.
     */
    public void prepare(String url, boolean cache, boolean looping, float speed) {
        releaseMediaPlayer();
        mUrl = url;
        mCache = cache;
        mLooping = looping;
        mSpeed = speed;
        int opened = mOpened;
        new Thread(() -> {
            long duration = readDuration(url);
            mHandler.post(() -> {
                // a later prepare or a release has taken the media over
                if (opened != mOpened) return;
                mDuration = duration;
                mHandler.postDelayed(mPrepareTask, PREPARE_DELAY);
            });
        }).start();
    }

    /**
     * The length (ms) of the media at the url, from its header as a player reads it: an MP4's
     * movie header (mvhd), or the sum of an HLS playlist's segments; 0 if it can't be read.
     */
    private static long readDuration(String url) {
        if (TextUtils.isEmpty(url)) return 0;
        try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream()) {
            byte[] media = in.readAllBytes();
            String text = new String(media, StandardCharsets.UTF_8);
            if (text.startsWith("#EXTM3U")) {
                double seconds = 0;
                for (String line : text.split("\n")) {
                    if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8, line.indexOf(',')));
                }
                return (long) (seconds * 1000);
            }
            ByteBuffer box = ByteBuffer.wrap(media);
            while (box.remaining() >= 8) {
                int start = box.position();
                int size = box.getInt();
                if (size < 8) return 0;
                String type = new String(media, start + 4, 4, StandardCharsets.US_ASCII);
                if (type.equals("mvhd")) {
                    // version 1 has 64-bit creation and modification times and duration
                    boolean wide = media[start + 8] == 1;
                    box.position(start + 12 + (wide ? 16 : 8));
                    long timescale = box.getInt();
                    return (wide ? box.getLong() : box.getInt() & 0xffffffffL) * 1000 / timescale;
                }
                // the movie box holds the header: go into it, over any other box
                box.position(type.equals("moov") ? start + 8 : start + size);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    public void start() {
        if (!mPrepared || mPlaying) return;
        mPlaying = true;
        mHandler.postDelayed(mTick, TICK);
    }

    public void pause() {
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
    }

    public void seekTo(long position) {
        if (!mPrepared) return;
        mPosition = Math.max(0, Math.min(position, mDuration));
        if (mListener != null) mListener.onSeekComplete();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        return mPrepared ? mPosition : 0;
    }

    public long getDuration() {
        return mPrepared ? mDuration : 0;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Whether the cache holds the whole url, i.e. it was played to its end with caching on.
     */
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return mCached.contains(url);
    }

    public void releaseMediaPlayer() {
        mHandler.removeCallbacks(mPrepareTask);
        mHandler.removeCallbacks(mTick);
        mPrepared = false;
        mPlaying = false;
        mPosition = 0;
        mUrl = null;
        mOpened++;
    }
}
