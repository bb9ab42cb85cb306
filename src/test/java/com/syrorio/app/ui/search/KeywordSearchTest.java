package com.syrorio.app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class KeywordSearchTest {

    private static String keyword(ShopProductSearchActivity search) {
        return ((EditText) search.findViewById(R.id.et_keyword)).getText().toString();
    }

    @Test
    public void hotWordsHistoryAndSuggestionsLeadToTheResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> Shopper.text("Maths") != null);
        assertNull("no history yet", Shopper.view(R.id.tv_recent_text));
        Shopper.tap("Maths");
        assertEquals("Maths", keyword(Shopper.follow(ShopProductSearchActivity.class)));

        EditText input = activity.findViewById(R.id.et_input);
        input.setText("alg");
        RecyclerView clues = activity.findViewById(R.id.recycler);
        Wait.until(() -> clues.getAdapter().getItemCount() == 1);
        Wait.until(() -> clues.getChildCount() == 1);
        assertEquals("S1 Algebra foundations", ((TextView) clues.getChildAt(0).findViewById(R.id.tv_clue_content)).getText().toString());
        clues.getChildAt(0).performClick();
        assertEquals("S1 Algebra foundations", keyword(Shopper.follow(ShopProductSearchActivity.class)));

        input.setText("phonics");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("phonics", keyword(Shopper.follow(ShopProductSearchActivity.class)));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> Shopper.text("Maths") != null);
        assertEquals("both typed words are kept", 2, ((ViewGroup) again.findViewById(R.id.fl_recent)).getChildCount());
        Shopper.tap(R.id.tv_clear);
        Shopper.tap(R.id.btn_confirm);
        assertNull(Shopper.view(R.id.tv_recent_text));
        assertTrue(SearchRecordHelper.INSTANCE.fetchNativeKeyword().isEmpty());
    }
}
