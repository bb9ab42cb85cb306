/** Stand-in for LiteAV's V2TXLiveDef: the player types the app uses. */
package com.tencent.live2;

public class V2TXLiveDef {

    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFit
    }

    /** A playback statistics report; the stand-in has no media to measure. */
    public static class V2TXLivePlayerStatistics {
    }
}
