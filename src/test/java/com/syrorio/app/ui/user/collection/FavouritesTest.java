/*
 * Checks the favourites list reached from the user tab. After sign-in, the collection entry opens
 * a container screen whose list must show two saved products. Tapping one row must start the
 * product details screen with that product's code. Deleting that row through its confirm dialog
 * must remove it from the screen, while the backend attention records keep the other product for
 * this user and drop only the deleted one.
 */
package com.syrorio.app.ui.user.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserContainerActivity;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

@RunWith(AppRunner.class)
public class FavouritesTest {

    @Test
    public void favouritesOpenTheirProductAndOneIsRemoved() {
        UserSession.signIn("13800000032");
        MainActivity main = UserSession.userTab();
        main.findViewById(R.id.tv_user_collection).performClick();
        UserContainerActivity page = Screen.open(main, UserContainerActivity.class);
        View root = page.findViewById(android.R.id.content);
        Screen.waitFor(root, "P1 English phonics live class");
        // The first wait is for the other title, so this check also relies on both rows having
        // loaded together.
        assertTrue(Screen.text(root).contains("S1 Algebra foundations"));

        Screen.tap(root, "S1 Algebra foundations");
        // Screen.started reads the intent the container page launched; the row tap must pass the
        // code as the "sku_code" extra.
        assertEquals("P1007", Screen.started(page, ShopProductDetailsActivity.class).getStringExtra("sku_code"));

        Screen.row(root, "S1 Algebra foundations").findViewById(R.id.iv_delete).performClick();
        // The delete icon only opens a dialog; nothing is removed until its confirm button is
        // clicked.
        Screen.dialog(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> !Screen.text(root).contains("S1 Algebra foundations"));
        assertTrue(Screen.text(root).contains("P1 English phonics live class"));
        // state returns the backend table as JSON text, so the checks are substring matches on one
        // user_id/target_id pair that relies on the key order shown.
        String kept = Backend.get().state("user_attentions");
        assertFalse(kept.contains("\"user_id\":\"u32\",\"target_id\":\"g1007\""));
        assertTrue(kept.contains("\"user_id\":\"u32\",\"target_id\":\"g1002\""));
    }
}
