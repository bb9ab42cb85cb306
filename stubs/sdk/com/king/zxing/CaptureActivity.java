/**
 * Stand-in for zxing-lite 1.x's CaptureActivity: the scan screen. The camera is a device, so
 * there is no preview and nothing is decoded from it; the screen shows its layout (the
 * viewfinder frame) and a subclass can decode a picked image with CodeUtils.
 */
package com.king.zxing;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    private CaptureHelper mCaptureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) setContentView(layoutId);
        initUI();
    }

    /**
     * Finds the viewfinder; the torch button stays hidden, as there is no camera light.
     */
    public void initUI() {
        View torch = findViewById(getResources().getIdentifier("ivTorch", "id", getPackageName()));
        if (torch != null) torch.setVisibility(View.INVISIBLE);
        mCaptureHelper = new CaptureHelper(findViewById(getResources().getIdentifier("viewfinderView", "id", getPackageName())));
    }

    public int getLayoutId() {
        return getResources().getIdentifier("zxl_capture", "layout", getPackageName());
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /**
     * A scanned text; returning false lets the screen hand it back as the "SCAN_RESULT" extra.
     */
    public boolean onResultCallback(String result) {
        return false;
    }
}
