package com.syrorio.app.util;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.syrorio.app.ui.other.CommonWebViewActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;

/**
 * Opens what an advertisement (start page, banner) links to.
 */
public class AdvertisementUtils {

    private static final String SKU_CODE = "sku_code=";

    /**
     * A link carrying sku_code opens that product, any other link the web page; an empty link does
     * nothing. A link without a scheme is taken as https, as the message centre does.
     */
    public static void analysis(Context context, String skipUrl) {
        if (StringUtils.isEmpty(skipUrl)) return;
        if (skipUrl.contains(SKU_CODE)) {
            String skuCode = skipUrl.substring(skipUrl.indexOf(SKU_CODE) + SKU_CODE.length()).split("&")[0];
            if (!StringUtils.isEmpty(skuCode)) {
                ShopProductDetailsActivity.start(context, skuCode);
                return;
            }
        }
        String url = skipUrl.startsWith("http") ? skipUrl : "https://" + skipUrl;
        CommonWebViewActivity.start(context, "", url);
    }
}
