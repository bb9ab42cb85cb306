/** Stand-in for GSYVideoPlayer's IjkPlayerManager: names the ijkplayer kernel for PlayerFactory and keeps its log level. */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    private static int sLogLevel;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }
}
