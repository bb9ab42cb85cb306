/** Stand-in for zxing-lite 1.x's CaptureHelper: drives the scan screen; with no camera, restarting shows the empty viewfinder again. */
package com.king.zxing;

public class CaptureHelper {

    private final ViewfinderView mViewfinderView;

    CaptureHelper(ViewfinderView viewfinderView) {
        mViewfinderView = viewfinderView;
    }

    public void restartPreviewAndDecode() {
        if (mViewfinderView != null) mViewfinderView.invalidate();
    }
}
