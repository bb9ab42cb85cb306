/*
 * Drives the shop's product search screen under Robolectric against the test backend. It checks
 * the skus listed, in order, as a user searches, sorts, filters by class, interest and price tags
 * and switches the layout. Each test opens the screen through search and reads the adapter's data
 * with results, which waits for an exact count before reading. firstPage waits for the unfiltered
 * catalogue instead. The price drawer is worked through drawer, and settle steps its slide after
 * it opens and after it closes. The class-wide 2000dp-high screen lets lists lay out more rows at
 * once.
 */
package com.syrorio.app.ui.shop.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.search.SearchActivity;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.home.response.ProductInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class ProductSearchTest {

    /**
     * Builds a SearchActivity only as the context for start, then lets Shopper.follow give the
     * search screen that start opened.
     */
    private static ShopProductSearchActivity search(String keyword) {
        ShopProductSearchActivity.start(Robolectric.buildActivity(SearchActivity.class).setup().get(), keyword);
        return Shopper.follow(ShopProductSearchActivity.class);
    }

    /** The skus the results show once they are these many. */
    @SuppressWarnings("unchecked")
    private static List<String> results(ShopProductSearchActivity search, int count) {
        RecyclerView recycler = search.findViewById(R.id.recycler);
        // Waiting on the exact count keeps the read from taking a list that is still loading or
        // still holds an earlier query's rows.
        Wait.until(() -> ((BaseQuickAdapter<ProductInfoEntity, ?>) recycler.getAdapter()).getData().size() == count);
        List<String> skus = new ArrayList<>();
        for (ProductInfoEntity product : ((BaseQuickAdapter<ProductInfoEntity, ?>) recycler.getAdapter()).getData()) {
            skus.add(product.getSku_code());
        }
        return skus;
    }

    /** Waits for the whole catalogue's first page of 11; its second page may follow at once or not. */
    private static void firstPage(ShopProductSearchActivity search) {
        RecyclerView recycler = search.findViewById(R.id.recycler);
        // At least 11, not exactly 11: if the second page lands before the check, an exact wait
        // would never end.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size() >= 11);
    }

    /** Runs the drawer's slide, which moves on as it is drawn. */
    private static void settle() {
        DrawerLayout drawer = Shopper.view(R.id.drawer_layout);
        // Ten steps of 50 ms give the slide about half a second, each computeScroll moving it on.
        for (int i = 0; i < 10; i++) {
            drawer.computeScroll();
            Wait.forMillis(50);
        }
    }

    private static void drawer(String min, String max) {
        Shopper.tap(R.id.tv_show_drawer);
        settle();
        ((EditText) Shopper.view(R.id.tv_min)).setText(min);
        ((EditText) Shopper.view(R.id.tv_max)).setText(max);
        Shopper.tap(R.id.btn_confirm);
        settle();
    }

    @Test
    public void searchSortsFiltersAndShowsRelatedTeachers() {
        ShopProductSearchActivity search = search("Maths");
        assertEquals(List.of("P1001", "P1003", "P1005", "P1007", "P1010", "P1013"), results(search, 6));
        Wait.until(() -> Shopper.text("Ms Li") != null);
        Shopper.tap(R.id.tv_show_sort_popup);
        Shopper.tap(R.id.tv_low_to_high);
        // Sorting keeps six results, so results alone would return at once with the old order;
        // waiting for P1013 to come first waits for the re-sorted list.
        Wait.until(() -> results(search, 6).get(0).equals("P1013"));
        assertEquals(List.of("P1013", "P1005", "P1003", "P1010", "P1001", "P1007"), results(search, 6));
        Shopper.tap(R.id.tv_classify);
        Shopper.tap("Secondary");
        Shopper.tap("Secondary 1");
        // Secondary 1 leaves two products, still in ascending price order.
        assertEquals(List.of("P1013", "P1007"), results(search, 2));
        // An empty max bounds prices only from below: of P1013 and P1007, only P1007 stays with a
        // minimum of 30.
        drawer("30", "");
        assertEquals(List.of("P1007"), results(search, 1));
        // The teachers shown follow the filtered results, so Ms Li stays and Dr Wong is not shown.
        assertTrue(Shopper.text("Ms Li") != null && Shopper.text("Dr Wong") == null);
    }

    @Test
    public void filterTagsAndTheDrawerKeepTheQuery() {
        ShopProductSearchActivity search = search("");
        firstPage(search);
        Shopper.tap(R.id.tv_interest);
        Shopper.tap("Arts");
        Shopper.tap("Drawing");
        assertEquals(List.of("P1011"), results(search, 1));
        Shopper.tap(R.id.tv_classify);
        Shopper.tap("All");
        assertEquals("choosing all classes keeps the interest", List.of("P1011"), results(search, 1));
        Shopper.tap("Drawing");
        firstPage(search); // without tags the query is empty again
        // An equal min and max, then a min above the max, are each refused with their own toast.
        drawer("50", "50");
        assertEquals("请输入正确的价格区间", Toasts.latest());
        drawer("60", "20");
        assertEquals("最低价不能高于最高价", Toasts.latest());
        // After a reset, the fourth row of the drawer's rv_product list is picked; getChildAt
        // counts only rows that are laid out.
        Shopper.tap(R.id.tv_reset);
        ((RecyclerView) Shopper.view(R.id.rv_product)).getChildAt(3).performClick();
        Shopper.tap(R.id.btn_confirm);
        settle();
        assertEquals("the question banks", List.of("P1005", "P1010", "SKU300"), results(search, 3));
        // Confirming a valid choice also closes the drawer on its end side.
        assertFalse(((DrawerLayout) search.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));
    }

    @Test
    public void resultsLoadPageByPage() {
        ShopProductSearchActivity search = search("");
        // Only both pages together reach 18, since the first page holds 11.
        assertEquals("the second page follows the first, without what is off sale", 18, results(search, 18).size());
        RecyclerView recycler = search.findViewById(R.id.recycler);
        // The adapter counts one row more than its 18 data items: the row that ends the list.
        assertEquals("the end row closes the list", 19, recycler.getAdapter().getItemCount());
        ShopProductSearchActivity none = search("zzz");
        RecyclerView empty = none.findViewById(R.id.recycler);
        // For a query with no hits, the empty view is set and the data stays at zero.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) empty.getAdapter()).getEmptyView() != null);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) empty.getAdapter()).getData().size());
    }

    @Test
    public void anEmptySearchStaysEmptyInTheOtherLayout() {
        ShopProductSearchActivity search = search("Maths");
        results(search, 6);
        Shopper.tap(R.id.iv_change_layout);
        results(search, 6);
        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("zzz");
        // Searches as the keyboard's search key does, from the second layout.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView recycler = search.findViewById(R.id.recycler);
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getEmptyView() != null
                && ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().isEmpty());
        Shopper.tap(R.id.iv_change_layout);
        // A fixed wait gives any reload after the switch time to land before the count is read.
        Wait.forMillis(500);
        assertEquals("no earlier results come back", 0, ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size());
    }
}
