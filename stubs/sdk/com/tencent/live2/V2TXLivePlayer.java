/** Stand-in for LiteAV's V2TXLivePlayer: the player type the app passes around; see V2TXLivePlayerImpl. */
package com.tencent.live2;

import android.view.SurfaceView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class V2TXLivePlayer {

    public abstract int setRenderView(TXCloudVideoView view);

    public abstract int setRenderView(SurfaceView view);
}
