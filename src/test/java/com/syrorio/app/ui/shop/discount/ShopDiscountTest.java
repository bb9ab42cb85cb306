/*
 * Opens the discount list and checks that it shows exactly the products on offer, in the backend's
 * order. It then taps one by its title and checks that its detail page opens with that product's
 * sku code.
 */
package com.syrorio.app.ui.shop.discount;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductSecondAdapter;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class ShopDiscountTest {

    @Test
    public void discountListShowsTheProductsOnOffer() {
        ShopProductDiscountActivity activity = Robolectric.buildActivity(ShopProductDiscountActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        ShopHomePageProductSecondAdapter adapter = (ShopHomePageProductSecondAdapter) recycler.getAdapter();
        // The list loads after setup, so the test waits for a non-empty adapter before the sku
        // codes are read.
        Wait.until(() -> !adapter.getData().isEmpty());
        List<String> skus = new ArrayList<>();
        for (ProductInfoEntity product : adapter.getData()) {
            skus.add(product.getSku_code());
        }
        assertEquals(List.of("P1001", "P1003", "P1008", "P1014"), skus);
        // Tapping by title climbs to the nearest parent with a click listener, so the whole
        // product card takes the tap.
        Shopper.tap("S1 Physics: forces live");
        assertEquals("P1008", Shopper.follow(ShopProductDetailsActivity.class).getIntent()
                .getStringExtra(ShopProductDetailsActivity.SKU_CODE));
    }
}
