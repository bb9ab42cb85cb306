/*
 * Opens the FAQ web page from settings and calls each method of its JavaScript bridge by
 * reflection, as the page's script would. It checks the activity or intent each call produces:
 * product details, login, the dialer, a share chooser and the scanner. For the scanner, a result
 * is fed back and the test checks that it reaches the page as a call to scanSuccess.
 */
package com.syrorio.app.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.calritor.data.HybridPage;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserSession;
import com.syrorio.app.ui.user.setting.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

@RunWith(AppRunner.class)
public class WebBridgeTest {

    @Test
    public void faqPageBridgeOpensProductsLoginDialerShareAndScanner() throws Exception {
        UserSession.signIn("13800004001");
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_common_problem).performClick();
        CommonWebViewActivity web = Screen.open(settings, CommonWebViewActivity.class);
        WebView page = web.findViewById(R.id.webView);
        // The page must load the hybrid FAQ URL, the same one the share text has to contain.
        assertEquals(HybridPage.INSTANCE.question(), shadowOf(page).getLastLoadedUrl());
        // Looks up the object the page registered under the name its script uses.
        Object bridge = shadowOf(page).getJavascriptInterface("JsBridgeHelper");

        call(bridge, "openGoodsDetails", "{\"sku_code\":\"SKU1002\"}");
        assertEquals("SKU1002", Screen.started(web, ShopProductDetailsActivity.class).getStringExtra("sku_code"));
        call(bridge, "openLogin");
        assertNotNull(Screen.started(web, LoginRadioGroupActivity.class));
        call(bridge, "call", "{\"phoneNumber\":\"85223456789\"}");
        // The number goes into a tel: URI for the dial action, which opens the dialer rather than
        // placing the call.
        assertEquals(Uri.parse("tel:85223456789"), Screen.startedAction(web, Intent.ACTION_DIAL).getData());
        call(bridge, "share");
        // The share intent is wrapped in a chooser, so the real one is taken from the chooser's
        // extra.
        Intent share = Screen.startedAction(web, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(web.getString(R.string.user_q_a), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(HybridPage.INSTANCE.question()));

        call(bridge, "scanQRCode");
        Intent scan = Screen.started(web, SimpleCaptureActivity.class);
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "GC100100"));
        assertEquals("javascript:window.scanSuccess(\"GC100100\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    /** Calls the bridge method as the page's script does. */
    private static void call(Object bridge, String name, String... args) throws Exception {
        // Takes the first declared method with a matching name, so overloads are not told apart;
        // arguments are all strings.
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // The cast spreads args as the parameter list; an empty array calls a method with
                // no parameters.
                method.invoke(bridge, (Object[]) args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }
}
