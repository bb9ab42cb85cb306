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
        Screen.waitFor(root, "Geometry Live Class");
        assertTrue(Screen.text(root).contains("Algebra Foundations"));

        Screen.tap(root, "Algebra Foundations");
        assertEquals("SKU1001", Screen.started(page, ShopProductDetailsActivity.class).getStringExtra("sku_code"));

        Screen.row(root, "Algebra Foundations").findViewById(R.id.iv_delete).performClick();
        Screen.dialog(R.id.btn_confirm).findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> !Screen.text(root).contains("Algebra Foundations"));
        assertTrue(Screen.text(root).contains("Geometry Live Class"));
        String kept = Backend.get().state("goods_favourites");
        assertFalse(kept.contains("\"user_id\":\"u32\",\"goods_id\":\"g1\""));
        assertTrue(kept.contains("\"user_id\":\"u32\",\"goods_id\":\"g3\""));
    }
}
