/** Stand-in for GSYVideoPlayer's GSYVideoProgressListener: told of the position while a video plays. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    /**
     * @param progress        position in percent of the duration
     * @param secProgress     buffered part in percent
     * @param currentPosition position in ms
     * @param duration        duration in ms
     */
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
