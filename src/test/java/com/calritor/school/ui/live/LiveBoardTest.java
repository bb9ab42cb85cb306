package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.calritor.school.R;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.teduboard.TEduBoardTestPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class LiveBoardTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theTeacherGrantsDrawingTheToolsSetTheBoardAndRevokingTakesThemAway() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7002, LiveClass.ON_AIR);
        String me = ((JoinResponse) activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN)).getUserId();
        assertNull(activity.findViewById(R.id.myboard_eraser));

        LiveClass.teacher(7002, "LIVE_WHITE_BOARD_APPLY", "{\"type\":1,\"userId\":\"" + me + "\"}");
        Wait.until(() -> activity.findViewById(R.id.myboard_eraser) != null);
        assertEquals(1, LiveClass.state("school_live_boards").length());
        activity.findViewById(R.id.myboard_eraser).performClick();
        assertEquals(2, TEduBoardTestPeer.latest().getToolType());
        activity.findViewById(R.id.myboard_format_text).performClick();
        assertEquals(11, TEduBoardTestPeer.latest().getToolType());
        activity.findViewById(R.id.myboard_autofix).performClick();
        assertEquals(1, TEduBoardTestPeer.latest().getToolType());

        LiveClass.teacher(7002, "LIVE_WHITE_BOARD_APPLY", "{\"type\":0,\"userId\":\"" + me + "\"}");
        Wait.until(() -> activity.findViewById(R.id.myboard_eraser) == null);
        assertEquals(0, LiveClass.state("school_live_boards").length());
        assertNotNull(TEduBoardTestPeer.latest());
    }
}
