/** Stand-in for GSYVideoPlayer's GSYMediaPlayerListener: the player view GSYVideoManager reports the media's events to. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    /**
     * The media was stopped and released (another video took over, or all videos were released).
     */
    void onCompletion();

    /**
     * Called on each tick of the playing media, with the buffered part in percent.
     */
    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    /**
     * The back key or a rotation asks the normal player to take the video back from its fullscreen copy.
     */
    void onBackFullscreen();
}
