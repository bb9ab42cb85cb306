/*
 * Walks the classify tab from the home screen. A class opens a product's details; a level and
 * label open a product search. The search must list exactly the one product with SKU P1008, tagged
 * with the label. The tall h2000dp screen keeps the needed entries on screen without scrolling.
 */
package com.syrorio.app.ui.classify;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.shop.home.adapter.ShopHomePageProductSecondAdapter;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class ClassifyTest {

    @Test
    public void classifyTabShowsClassesAndALabelOpensItsSearch() {
        // Shopper works on the activity on top, so the home screen is built first and then left to
        // it.
        Robolectric.buildActivity(MainActivity.class).setup();
        Shopper.tap(R.id.item_search);
        Wait.until(() -> Shopper.text("Primary 2") != null);
        Shopper.tap("P2 English reading club");
        // follow opens the details screen from the started intent; tapping "Secondary" afterwards
        // assumes the classify list is still reachable.
        Shopper.follow(ShopProductDetailsActivity.class);
        Shopper.tap("Secondary");
        Wait.until(() -> Shopper.text("Secondary 2") != null);
        Shopper.tap("Physics");
        ShopProductSearchActivity search = Shopper.follow(ShopProductSearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler);
        // Results load later over the network, so the count is polled before the adapter's data is
        // read.
        Wait.until(() -> results.getAdapter().getItemCount() > 0);
        ShopHomePageProductSecondAdapter adapter = (ShopHomePageProductSecondAdapter) results.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("P1008", adapter.getData().get(0).getSku_code());
        assertEquals("the label shows as the search's tag", "Physics", Shopper.text("Physics").getText().toString());
    }
}
