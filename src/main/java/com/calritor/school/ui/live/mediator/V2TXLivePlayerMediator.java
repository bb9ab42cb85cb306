/*
 * Clears a live player's render view and ignores a null player; the cast selects the SurfaceView
 * overload.
 */
package com.calritor.school.ui.live.mediator;

import android.view.SurfaceView;

import com.tencent.live2.V2TXLivePlayer;

public class V2TXLivePlayerMediator {
    public static void setRenderViewToNull(V2TXLivePlayer v2TXLivePlayer) {
        if (v2TXLivePlayer != null) {
            v2TXLivePlayer.setRenderView((SurfaceView) null);
        }

    }

}
