/** Stand-in for GSYVideoPlayer's OrientationOption: the sensor angle bands (degrees) read as portrait, landscape and reverse landscape. */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {

    /**
     * These angles are fixed here with no way to change them, while the library's
     * OrientationOption also has setters for each band.
     */
    private final int mNormalLandAngleStart = 230;
    private final int mNormalLandAngleEnd = 310;
    private final int mNormalPortraitAngleStart = 30;
    private final int mNormalPortraitAngleEnd = 330;
    private final int mReverseLandAngleStart = 30;
    private final int mReverseLandAngleEnd = 95;

    public int getNormalLandAngleStart() {
        return mNormalLandAngleStart;
    }

    public int getNormalLandAngleEnd() {
        return mNormalLandAngleEnd;
    }

    public int getNormalPortraitAngleStart() {
        return mNormalPortraitAngleStart;
    }

    public int getNormalPortraitAngleEnd() {
        return mNormalPortraitAngleEnd;
    }

    public int getReverseLandAngleStart() {
        return mReverseLandAngleStart;
    }

    public int getReverseLandAngleEnd() {
        return mReverseLandAngleEnd;
    }
}
