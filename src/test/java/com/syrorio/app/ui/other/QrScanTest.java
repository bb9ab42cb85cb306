/*
 * Tests the scanner opened from the user tab in two ways: decoding a QR image picked from the
 * album, and the routing home applies to a scan result. The first test draws a code into a PNG,
 * returns it as the album pick and follows the result to the card's exchange page. The second
 * checks that an image without a code keeps the scanner open. It then hands home results for a
 * product link, a coupon path, three cards whose dialogs each show their own message, and a
 * voucher JSON that is claimed on the server. Native graphics mode lets real bitmaps be drawn and
 * compressed.
 */
package com.syrorio.app.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;
import com.syrorio.app.ui.user.pay.GoldCoinExchangeActivity;
import com.syrorio.app.ui.user.voucher.ProductConvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

    /**
     * Set by each test before scanner or scanned runs, since both click on it.
     */
    private MainActivity main;

    @Test
    public void aCodeInAnAlbumImageIsDecodedAndOpensItsCard() throws Exception {
        UserSession.signIn("13800004101");
        main = UserSession.userTab();
        Intent scan = scanner();
        SimpleCaptureActivity capture = Robolectric.buildActivity(SimpleCaptureActivity.class, scan).setup().get();
        // The picked image goes through the scanner's own decoding; the result extra must hold the
        // text encoded into the picture.
        pick(capture, image("https://www.syrorio.test/m/recharge?card=GC100600"));
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("https://www.syrorio.test/m/recharge?card=GC100600", result.getStringExtra("SCAN_RESULT"));

        // Hands the scanner's result back to home as if the scanner had returned, which starts the
        // routing.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), result);
        Wait.forMillis(300);
        GoldCoinExchangeActivity card = Screen.open(main, GoldCoinExchangeActivity.class);
        assertTrue(Screen.text(card.findViewById(android.R.id.content)).contains("50"));
    }

    @Test
    public void scannedCodesRouteByTheirKind() throws Exception {
        UserSession.signIn("13800004102");
        main = UserSession.userTab();
        SimpleCaptureActivity capture = Robolectric.buildActivity(SimpleCaptureActivity.class, scanner()).setup().get();
        // A blank image carries no code, so decoding finds nothing.
        pick(capture, image(null));
        assertTrue("no code: the not-supported hint, and scanning goes on", !capture.isFinishing());
        assertNotNull(capture.getSupportFragmentManager().findFragmentByTag("SimpleCaptureActivity"));

        scanned("https://www.syrorio.test/shop/details?sku_code=SKU1004");
        assertEquals("SKU1004", Screen.started(main, ShopProductDetailsActivity.class).getStringExtra("sku_code"));
        scanned("/m/coupon/receive?coupon_id=cp1");
        assertNotNull(Screen.started(main, GetCouponPageActivity.class));
        // Each pair is a card number and the message its dialog must show; the dialog is closed
        // before the next scan.
        for (String[] card : new String[][]{{"GC100300", main.getString(R.string.user_card_used)},
                {"GC100400", main.getString(R.string.user_card_not_active)}, {"GC100500", main.getString(R.string.user_card_expired)}}) {
            scanned("https://www.syrorio.test/m/recharge?card=" + card[0]);
            View dialog = Screen.dialog(R.id.btn_to_use);
            Screen.waitFor(dialog, card[1]);
            dialog.findViewById(R.id.btn_to_use).performClick();
        }
        scanned("{\"code\":\"VC900002\"}");
        View voucher = Screen.dialog(R.id.btn_to_use);
        // The claim is already stored when the dialog appears, before its button is pressed.
        assertTrue(Backend.get().state("coupon_codes").contains("\"code\":\"VC900002\",\"coupon_id\":\"cp4\",\"user_id\""));
        voucher.findViewById(R.id.btn_to_use).performClick();
        Intent[] convert = new Intent[1];
        Wait.until(() -> (convert[0] = Screen.started(main, ProductConvertActivity.class)) != null);
        assertEquals("cp4", convert[0].getStringExtra("couponId"));
    }

    private Intent scanner() {
        // Taps the scan button anew each time and returns the intent that started the scanner, so
        // receiveResult gets a matching request.
        main.findViewById(R.id.tv_user_scan_code).performClick();
        return Screen.started(main, SimpleCaptureActivity.class);
    }

    private void scanned(String code) {
        shadowOf(main).receiveResult(scanner(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        // Gives the routing time to open its page or dialog.
        Wait.forMillis(300);
    }

    /** Picks the image from the album on the scanner, as the user does. */
    private static void pick(SimpleCaptureActivity capture, File image) {
        capture.findViewById(R.id.select_QRCode).performClick();
        // The scanner asks the album for a result; that request is answered with a file URI.
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Wait.forMillis(100);
    }

    /** A PNG of a QR code holding the text, or a blank one when the text is null. */
    private static File image(String text) throws Exception {
        // A 240 by 240 white bitmap; the QR matrix is encoded at the same size, so each matrix
        // cell maps to one pixel.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        // nanoTime in the name gives each image its own file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not matter and the modules keep their
            // exact colours.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
