/** Stand-in for VAP's AnimConfig: the settings of a playing animation, handed to IAnimListener.onVideoRender (none are read here). */
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
