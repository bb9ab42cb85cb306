/*
 * Checks the URLs built for web pages. Each URL starts with the "app.host" system property plus
 * "h5/", carries language, device and version parameters, and puts the latest token after them,
 * with any extra parameters following the token.
 */
package com.calritor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrorio.app.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class HybridPageTest {

    @Test
    public void pageUrlsCarryHostLanguageAndToken() {
        String host = System.getProperty("app.host");
        assertEquals(host + "h5/", Configuration.INSTANCE.getHOST_H5_URL());

        HybridPage.INSTANCE.refreshToken("t-1");
        String agreement = HybridPage.INSTANCE.agreement();
        assertTrue(agreement, agreement.startsWith(host + "h5/m/user/agreement?Language-Type=3&Imei="));
        assertTrue(agreement, agreement.contains("&OS-Type=1&App-Version="));
        assertTrue(agreement, agreement.endsWith("&X-Csrf-Token=t-1"));

        // Switching the Robolectric locale to zh-rHK and calling refreshLanguage changes
        // Language-Type from 3 to 2 in the URLs built afterwards.
        RuntimeEnvironment.setQualifiers("zh-rHK");
        HybridPage.INSTANCE.refreshLanguage();
        HybridPage.INSTANCE.refreshToken("t-2");
        String share = HybridPage.INSTANCE.share("7", "SKU1");
        assertTrue(share, share.startsWith(host + "h5/m/share?Language-Type=2&"));
        assertTrue(share, share.endsWith("&X-Csrf-Token=t-2&user_id=7&sku_code=SKU1"));

        // A path that already has a query gets the common parameters joined with "&" after its
        // own.
        String page = HybridPage.INSTANCE.getPage("m/x?id=5");
        assertTrue(page, page.startsWith(host + "h5/m/x?id=5&Language-Type=2&Imei="));
    }
}
