/*
 * Checks that the teacher's LIVE_WHITE_BOARD_APPLY message grants and takes back the board tools
 * in large class 7002. A grant adds the tool views and one row to school_live_boards. Each tool
 * click is then checked on the board peer's latest board: tool types, arrow shape, colours and a
 * custom picture. A revoke removes the tools and the row. Popups are read from the latest popup
 * window, so each popup is read right after the click that opens it.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.teduboard.TEduBoardTestPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
public class LiveBoardTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void theTeacherGrantsDrawingToolsShapesColourAndOnesPicturesSetTheBoardAndRevokingTakesThemAway() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7002, LiveClass.ON_AIR);
        String me = ((JoinResponse) activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN)).getUserId();
        // Before any grant the tool bar is not in the layout at all.
        assertNull(activity.findViewById(R.id.myboard_eraser));

        // Type 1 with this student's user id grants the tools.
        LiveClass.teacher(7002, "LIVE_WHITE_BOARD_APPLY", "{\"type\":1,\"userId\":\"" + me + "\"}");
        Wait.until(() -> activity.findViewById(R.id.myboard_eraser) != null);
        assertEquals(1, LiveClass.state("school_live_boards").length());
        activity.findViewById(R.id.myboard_eraser).performClick();
        // Eraser, text and autofix set tool types 2, 11 and 1 on the latest board.
        assertEquals(2, TEduBoardTestPeer.latest().getToolType());
        activity.findViewById(R.id.myboard_format_text).performClick();
        assertEquals(11, TEduBoardTestPeer.latest().getToolType());
        activity.findViewById(R.id.myboard_autofix).performClick();
        assertEquals(1, TEduBoardTestPeer.latest().getToolType());

        // a shape from the pen popup: the single arrow draws lines ending in an arrow
        activity.findViewById(R.id.myboard_pen_grid).performClick();
        Wait.forMillis(300);
        // Item 2 of the pen popup's shape list sets tool type 4 with end arrow type 2.
        LiveClass.clickItem(popup().findViewById(R.id.recycler), 2);
        assertEquals(4, TEduBoardTestPeer.latest().getToolType());
        assertEquals(2, TEduBoardTestPeer.graphStyle().endArrowType);
        // a colour from the palette for pen and text, kept for the next board
        activity.findViewById(R.id.myboard_palette).performClick();
        ViewGroup palette = (ViewGroup) popup();
        ((ViewGroup) palette.getChildAt(1)).getChildAt(0).performClick();
        ((ViewGroup) palette.getChildAt(palette.getChildCount() - 1)).getChildAt(1).performClick();
        assertEquals(0xFFFF0000, TEduBoardTestPeer.latest().getBrushColor().toInt());
        assertEquals(0xFFFF0000, TEduBoardTestPeer.latest().getTextColor().toInt());
        // The colour is stored as the decimal string of the signed int, so 0xFFFF0000 is saved as
        // "-65536" under SelectColor in the MyBoard preferences.
        assertEquals(String.valueOf(0xFFFF0000), activity.getSharedPreferences("MyBoard", 0).getString("SelectColor", null));
        // a picture of one's own: picked, uploaded, put on the board and offered in the images popup
        activity.findViewById(R.id.myboard_custom).performClick();
        Wait.forMillis(300);
        RecyclerView images = popup().findViewById(R.id.recycler);
        // Item 6 of the images popup opens the picture picker, and the picked file is then
        // uploaded.
        LiveClass.clickItem(images, 6);
        LiveClass.pick(activity, "sketch.png");
        Wait.until(() -> TEduBoardTestPeer.elements().size() == 1);
        // The one board element is written as an id, 3 and an uploaded "/files/" png address; the
        // message shows the element when the match fails.
        assertTrue(TEduBoardTestPeer.elements().get(0), TEduBoardTestPeer.elements().get(0).matches("\\S+ 3 http\\S+/files/\\S+\\.png"));
        assertEquals(17, TEduBoardTestPeer.latest().getToolType());
        activity.findViewById(R.id.myboard_custom).performClick();
        Wait.forMillis(300);
        // Reopening the images popup lists 8 items once the uploaded picture is offered.
        assertEquals(8, ((RecyclerView) popup().findViewById(R.id.recycler)).getAdapter().getItemCount());

        // Type 0 for the same user revokes the grant.
        LiveClass.teacher(7002, "LIVE_WHITE_BOARD_APPLY", "{\"type\":0,\"userId\":\"" + me + "\"}");
        Wait.until(() -> activity.findViewById(R.id.myboard_eraser) == null);
        assertEquals(0, LiveClass.state("school_live_boards").length());
        // The board object itself stays after the revoke.
        assertNotNull(TEduBoardTestPeer.latest());
    }

    private static View popup() {
        // Robolectric keeps the most recent popup window of the application, so this returns
        // whichever popup opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
