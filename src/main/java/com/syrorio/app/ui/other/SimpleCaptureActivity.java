/*
 * Runs the QR scanner screen and adds a way to decode a code from a gallery image. Camera results
 * go to onResultCallback. The image button opens a picker under request code 102. onActivityResult
 * decodes the first picked image and either returns the text to the caller as "SCAN_RESULT" or
 * shows NotSupportDialog for three seconds before live decoding restarts.
 */
package com.syrorio.app.ui.other;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.valrelia.core.compoent.matisse.MatisseHelper;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.calritor.school.R;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class SimpleCaptureActivity extends CaptureActivity {

    /**
     * Returns false on every path, whatever the scanned text contains.
     */
    @Override
    public boolean onResultCallback(String result) {
        if (result.contains("sku_code")) {
            return false;
        } else if (result.contains("/m/recharge")) {
            return false;
        } else if (result.contains("/m/coupon/receive")) {
            return false;
        }
        return false;
    }

    @Override
    public void initUI() {
        super.initUI();

        findViewById(R.id.cancel).setOnClickListener(view -> finish());

        final View takePicture = findViewById(com.syrorio.app.R.id.select_QRCode);
        // Request code 102 must match the check in onActivityResult, or the picked image is never
        // decoded.
        takePicture.setOnClickListener(v -> MatisseHelper.start(this, 1, 102));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns here without showing the notice.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 102) {
            if (data == null) {
                return;
            }
            // 解析所选图片中的二维码
            List<String> photos = Matisse.obtainPathResult(data);
            // Only the first selected path is decoded, and an empty or null decode result falls
            // through to the notice.
            String result = CodeUtils.parseCode(photos.get(0));
            if (!StringUtils.isEmpty(result)) {

                Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT", result);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                toastNotSupport();
            }
        }

    }

    private void toastNotSupport() {
        NotSupportDialog dialog = NotSupportDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "SimpleCaptureActivity");
        // After 3000 ms the dialog is closed and the camera resumes decoding, but only if the
        // activity is still alive, because the delayed task can outlive it.
        ViewUtils.runOnUiThreadDelayed(() -> {
            if (ActivityUtils.isActivityAlive(this)) {
                dialog.dismiss();
                getCaptureHelper().restartPreviewAndDecode();
            }
        }, 3000L);
    }

    @Override
    public int getLayoutId() {
        return com.syrorio.app.R.layout.simple_zxl_capture;
    }
}
