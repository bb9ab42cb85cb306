/** Stand-in for VAP's IAnimListener: told when an AnimView's animation starts, renders a frame, completes, is destroyed, or fails. */
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {

    void onFailed(int errorType, String errorMsg);

    void onVideoStart();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();
}
