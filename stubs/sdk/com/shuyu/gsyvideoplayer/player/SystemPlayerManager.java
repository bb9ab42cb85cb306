/** Stand-in for GSYVideoPlayer's SystemPlayerManager: names the MediaPlayer kernel for PlayerFactory. */
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
