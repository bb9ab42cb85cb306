/*
 * Drives the search screen under Robolectric. It checks that each way of choosing a word opens the
 * product search screen with that word in its keyword box: a hot word, a suggestion for typed
 * text, and the keyboard's search action. It also checks the recent-search list: that it keeps
 * what was searched, shows the newest first and no more than ten, and that clearing it empties
 * both the screen and the stored keywords.
 */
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
import com.syrorio.app.data.DataManager;
import com.syrorio.app.ui.shop.Shopper;
import com.syrorio.app.ui.shop.search.ShopProductSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppRunner.class)
@Config(qualifiers = "h2000dp")
public class KeywordSearchTest {

    /**
     * Reads the product search screen's keyword box, so each path is judged by the word that
     * actually arrives there.
     */
    private static String keyword(ShopProductSearchActivity search) {
        return ((EditText) search.findViewById(R.id.et_keyword)).getText().toString();
    }

    @Test
    public void hotWordsHistoryAndSuggestionsLeadToTheResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Hot words load after setup, so the test waits for one to show before checking history or
        // tapping.
        Wait.until(() -> Shopper.text("Maths") != null);
        assertNull("no history yet", Shopper.view(R.id.tv_recent_text));
        Shopper.tap("Maths");
        assertEquals("Maths", keyword(Shopper.follow(ShopProductSearchActivity.class)));

        EditText input = activity.findViewById(R.id.et_input);
        input.setText("alg");
        RecyclerView clues = activity.findViewById(R.id.recycler);
        // Both waits are needed: the adapter can already hold the single suggestion for "alg"
        // before the list has laid out a child row that can be clicked.
        Wait.until(() -> clues.getAdapter().getItemCount() == 1);
        Wait.until(() -> clues.getChildCount() == 1);
        assertEquals("S1 Algebra foundations", ((TextView) clues.getChildAt(0).findViewById(R.id.tv_clue_content)).getText().toString());
        clues.getChildAt(0).performClick();
        assertEquals("S1 Algebra foundations", keyword(Shopper.follow(ShopProductSearchActivity.class)));

        input.setText("phonics");
        // The search action takes the typed text as it stands, with no suggestion picked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("phonics", keyword(Shopper.follow(ShopProductSearchActivity.class)));

        // A freshly built search screen reads the saved history again, so the searches made above
        // must appear in it.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Wait.until(() -> Shopper.text("Maths") != null);
        assertEquals("both typed words are kept", 2, ((ViewGroup) again.findViewById(R.id.fl_recent)).getChildCount());
        // Clearing asks for confirmation, so both taps are needed before the list and the stored
        // keywords are emptied.
        Shopper.tap(R.id.tv_clear);
        Shopper.tap(R.id.btn_confirm);
        assertNull(Shopper.view(R.id.tv_recent_text));
        assertTrue(SearchRecordHelper.INSTANCE.fetchNativeKeyword().isEmpty());
    }

    @Test
    public void theRecentSearchesShowTheNewestTenFirst() {
        // Eleven keywords are stored through DataManager before the screen exists, so the screen
        // starts with them already saved.
        DataManager data = new DataManager();
        for (int i = 1; i <= 11; i++) {
            data.saveNativeKeyword("word" + i);
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup recent = activity.findViewById(R.id.fl_recent);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < recent.getChildCount(); i++) {
            shown.add(((TextView) recent.getChildAt(i).findViewById(R.id.tv_keyword)).getText().toString());
        }
        // Worked case: after word1 to word11 are saved, the list runs from word11 down to word2,
        // so the oldest word, past the cap of ten, is dropped.
        assertEquals(Arrays.asList("word11", "word10", "word9", "word8", "word7", "word6", "word5", "word4",
                "word3", "word2"), shown);
    }
}
