/**
 * Stand-in for GSYVideoPlayer's PlayerFactory: keeps the chosen player kernel. The kernels decode
 * media (native code or MediaPlayer); here every player view plays the simulated media of
 * GSYVideoManager, whichever kernel is chosen.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> sPlayManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }
}
