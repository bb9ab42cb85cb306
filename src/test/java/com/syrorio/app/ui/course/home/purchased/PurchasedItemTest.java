/*
 * Checks that purchased goods open their items through the purchased list: a course from the learn
 * button of the product page, and a courseware library and a question bank from the list opened
 * directly for their goods. open() follows the list the product page started, waits for the item,
 * taps it, and returns the activity that tap started, whose id extras are then checked.
 */
package com.syrorio.app.ui.course.home.purchased;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.course.CourseSession;
import com.syrorio.app.ui.course.details.CourseDetailsActivity;
import com.syrorio.app.ui.course.home.courseware.details.CourseWareDetailsListActivity;
import com.syrorio.app.ui.other.QuestionBankDetailsActivity;
import com.syrorio.app.ui.shop.details.ShopProductDetailsActivity;
import com.syrorio.app.ui.user.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class PurchasedItemTest {

    @Test
    public void purchasedCourseLibraryAndBankOpenTheirItems() {
        CourseSession.signIn();
        // the product page of goods the user bought offers to learn them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailsActivity.class)
                .putExtra(ShopProductDetailsActivity.SKU_CODE, "SKU100");
        // SKU100 is goods the signed-in learner owns, so the buy button must turn into the learn
        // button.
        ShopProductDetailsActivity product = Robolectric.buildActivity(ShopProductDetailsActivity.class, intent).setup().get();
        TextView learn = product.findViewById(R.id.btn_buy);
        // The button's text changes only after the page's data arrives, so it is polled rather
        // than read once.
        Wait.until(() -> learn.getText().toString().equals(product.getString(R.string.shop_learn)));
        // its page lists the lessons of the courses a purchase opens
        Screen.waitFor(product.findViewById(R.id.arrange_recycler), "Mathematics S1", "Numbers and letters");
        // Learn starts the purchased list for these goods, which open() follows.
        learn.performClick();
        CourseDetailsActivity course = open(product, "Mathematics S1");
        assertEquals("C100", course.getIntent().getStringExtra(CourseDetailsActivity.COURSE_ID));
        assertEquals("g100", course.getIntent().getStringExtra(CourseDetailsActivity.GOODS_ID));

        // The product page is only the starting context here; the type chosen decides which kind
        // of item the list shows.
        UserCoursePurchasedActivity.start(product, "SKU500", "g500", CourseTypeEnum.COURSE_WARE);
        CourseWareDetailsListActivity library = open(product, "Lesson 1 slides");
        assertEquals("s1", library.getIntent().getStringExtra("id"));

        UserCoursePurchasedActivity.start(product, "SKU300", "g300", CourseTypeEnum.QUESTION_BANK);
        QuestionBankDetailsActivity bank = open(product, "Linear equations practice");
        assertEquals("qs1", bank.getIntent().getStringExtra("id"));
    }

    /** Opens the purchased list the product page started and the item shown under this name. */
    private static <T extends Activity> T open(Activity product, String name) {
        // T comes from the caller's variable type, so each call site names the activity it expects
        // the tap to start.
        UserCoursePurchasedActivity purchased = CourseSession.follow(product);
        Wait.until(() -> CourseSession.texts(purchased).contains(name));
        CourseSession.tap(purchased, name);
        return CourseSession.follow(purchased);
    }
}
