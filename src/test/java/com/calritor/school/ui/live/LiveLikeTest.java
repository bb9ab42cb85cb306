package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.calritor.school.R;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LiveLikeTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theFirstTapPostsAPraiseAndPraisesFromTheGroupAnimate() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        ViewGroup likes = activity.findViewById(R.id.like_view);
        // each like flies up as an image added to the like view
        int[] flown = new int[1];
        likes.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        activity.findViewById(R.id.iv_like).performClick();
        activity.findViewById(R.id.iv_like).performClick();
        assertEquals(2, flown[0]);
        Wait.until(() -> LiveClass.state("school_live_custom_msgs").length() == 1);
        Wait.forMillis(1000);
        JSONObject praise = LiveClass.state("school_live_custom_msgs").optJSONObject(0);
        assertEquals(1, LiveClass.state("school_live_custom_msgs").length());
        assertEquals("PRAISE", praise.optString("action"));
        assertEquals("Li Hua", praise.optJSONObject("data").optString("userName"));

        IMTestPeer.sendRESTCustomData("7001", "PRAISE",
                "{\"userName\":\"Chen Jie\",\"praise_tip\":\"(*) liked the class\",\"praise_tip_en\":\"(*) liked the class\"}");
        Wait.forMillis(100);
        assertEquals(3, flown[0]);
        assertTrue(LiveClass.chat(activity).toString(), LiveClass.chat(activity).toString().contains("Chen Jie liked the class"));
    }
}
