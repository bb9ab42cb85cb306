/*
 * Runs one long chat session in the on-air large class 7001. It checks the history and sending
 * text and emoji, the teacher's delete and reply, renaming with a cropped avatar, sending a
 * picture, and muting. Sent messages are read back from the test chat peer's history of group
 * 7001, and what the screen shows is read through LiveClass.chat. Stored names, avatars and files
 * are checked through LiveClass.state tables. Steps depend on earlier ones: the reply quotes the
 * uploaded picture, and the messages after the rename must carry the new name and avatar.
 */
package com.calritor.school.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.school.R;
import com.calritor.school.SchoolScreen;
import com.calritor.school.ui.live.chat.SchoolChatRoomFragment;
import com.calritor.school.ui.live.dialog.LiveUserInfoUpdateDialog;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.tencent.imsdk.v2.IMTestPeer;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(AppRunner.class)
public class LiveChatTest {

    @After
    public void tearDown() {
        LiveClass.reset();
    }

    @Test
    public void chatShowsHistorySendsTextEmojiAndPicturesDeletesAndRepliesRenamesAndMutes() {
        LiveClass.signIn();
        SchoolLargeClassActivity activity = LiveClass.open(7001, LiveClass.ON_AIR);
        String me = ((JoinResponse) activity.getIntent().getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN)).getUserId();
        ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(1).performClick();
        Wait.until(() -> LiveClass.chat(activity).contains("Good morning, class"));
        assertTrue(LiveClass.chat(activity).contains("Nice drawing"));

        EditText input = activity.findViewById(R.id.edit_text);
        // The trailing space is trimmed before sending, so the message carries "Hello teacher" in
        // quotes with no space, and the input is cleared.
        input.setText("Hello teacher ");
        activity.findViewById(R.id.send_tv).performClick();
        Wait.forMillis(100);
        List<V2TIMMessage> sent = IMTestPeer.groupHistory("7001");
        assertTrue(IMTestPeer.content(sent.get(sent.size() - 1)).contains("\"Hello teacher\""));
        assertTrue(LiveClass.chat(activity).contains("Hello teacher"));
        assertEquals("", input.getText().toString());

        // an emoji from the panel goes into the line as its filter text
        activity.findViewById(R.id.emotion_btn).performClick();
        Wait.forMillis(100);
        RecyclerView emojis = activity.findViewById(R.id.rv_expression);
        // The first emoji puts its bracketed filter text into the input instead of sending at
        // once.
        LiveClass.clickItem(emojis, 0);
        String emoji = input.getText().toString();
        assertTrue(emoji, emoji.startsWith("["));
        activity.findViewById(R.id.send_tv).performClick();
        Wait.forMillis(100);
        List<V2TIMMessage> withEmoji = IMTestPeer.groupHistory("7001");
        assertTrue(IMTestPeer.content(withEmoji.get(withEmoji.size() - 1)).contains(emoji));

        IMTestPeer.sendGroupCustomMessage("7001", LiveClass.TEACHER, "{\"type\":\"TEXT\",\"msgId\":\"c1\",\"self\":false,"
                + "\"userType\":1,\"nick\":\"Zhao Min\",\"avatar\":\"\",\"text\":\"Open page 12\"}");
        Wait.forMillis(100);
        assertTrue(LiveClass.chat(activity).contains("Open page 12"));
        // A DELETE action with the same msgId c1 removes that line from the chat shown.
        IMTestPeer.sendGroupCustomMessage("7001", LiveClass.TEACHER, "{\"action\":\"DELETE\",\"msgId\":\"c1\"}");
        Wait.forMillis(100);
        assertFalse(LiveClass.chat(activity).contains("Open page 12"));

        // one's nickname in this live is stored and signs the next line
        Fragment chat = null;
        // The last SchoolChatRoomFragment found is kept; its child fragment manager holds the
        // profile dialog, tagged with the dialog class name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            chat = fragment instanceof SchoolChatRoomFragment ? fragment : chat;
        }
        activity.findViewById(R.id.profile_ll).performClick();
        Wait.forMillis(100);
        View edit = ((DialogFragment) chat.getChildFragmentManager()
                .findFragmentByTag(LiveUserInfoUpdateDialog.class.getName())).requireView();
        // a new avatar: picked, cropped square by the crop screen, uploaded and stored at once
        edit.findViewById(R.id.iv_info_head).performClick();
        PictureSelectorSupporterActivity avatarPicker = LiveClass.pick(activity, "face.png");
        // The picker starts the crop screen for a result; the crop screen is built from that
        // intent, confirmed with its OK text, and its result is handed back to the picker.
        Intent crop = shadowOf(avatarPicker).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        SchoolScreen.withText(cropper.getWindow().getDecorView(), cropper.getString(android.R.string.ok)).performClick();
        shadowOf(avatarPicker).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // JSON escapes slashes as "\/", so these are unescaped before matching; the stored avatar
        // is an uploaded jpg even though a png was picked.
        Wait.until(() -> LiveClass.state("school_live_users").toString().replace("\\/", "/").matches(".*\"head_url\":\"http[^\"]+/files/[^\"]+\\.jpg\".*"));
        ((EditText) edit.findViewById(R.id.et_update_name)).setText("Hua Li");
        edit.findViewById(R.id.tv_confirm).performClick();
        // the next line is signed once the app has the server's answers
        Wait.until(() -> "Hua Li".equals(activity.getMLiveViewModel().getMUserName()) && activity.getMLiveViewModel().getMUserHead().endsWith(".jpg"));
        assertTrue(LiveClass.state("school_live_users").toString().contains("\"Hua Li\""));
        input.setText("Page 12 is done");
        activity.findViewById(R.id.send_tv).performClick();
        Wait.forMillis(100);
        List<V2TIMMessage> all = IMTestPeer.groupHistory("7001");
        // The message's nick and avatar fields carry the new name and the uploaded jpg.
        assertTrue(IMTestPeer.content(all.get(all.size() - 1)).matches(".*\"Hua Li\",\"avatar\":\"http[^\"]+\\.jpg\".*"));

        // a picture: picked, uploaded to the pre-signed address, then sent into the group
        int files = LiveClass.state("school_files").length();
        activity.findViewById(R.id.picture_iv).performClick();
        LiveClass.pick(activity, "board.png");
        Wait.until(() -> IMTestPeer.content(last()).contains("\"IMAGE\""));
        // Takes the imageUrl field out of the last message; its last path segment must be a name
        // stored in school_files.
        String image = IMTestPeer.content(last()).replaceAll(".*\"imageUrl\":\"([^\"]+)\".*", "$1");
        assertTrue(image, image.contains("/files/") && LiveClass.state("school_files").toString().contains(image.substring(image.lastIndexOf('/') + 1)));
        assertEquals(files + 1, LiveClass.state("school_files").length());
        // the teacher replies to it, quoting it
        IMTestPeer.sendGroupCustomMessage("7001", LiveClass.TEACHER, "{\"type\":\"TEXT\",\"msgId\":\"c2\",\"self\":false,\"userType\":1,"
                + "\"nick\":\"Zhao Min\",\"avatar\":\"\",\"text\":\"Neat work\",\"replyMsg\":{\"nick\":\"Hua Li\",\"type\":\"IMAGE\",\"data\":\"" + image + "\"}}");
        Wait.forMillis(100);
        assertTrue(LiveClass.chat(activity).toString(), LiveClass.chat(activity).containsAll(List.of("Neat work",
                activity.getString(R.string.liveroom_repeat) + "：Hua Li")));

        // the teacher mutes everyone (the group and its MUTE message), then lifts it
        IMTestPeer.setAllMuted("7001", true);
        IMTestPeer.sendGroupCustomMessage("7001", LiveClass.TEACHER, "{\"action\":\"MUTE\",\"isMute\":true}");
        Wait.forMillis(100);
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_mute_text).getVisibility());
        assertFalse(activity.findViewById(R.id.send_tv).isEnabled() || activity.findViewById(R.id.picture_iv).isEnabled());
        assertTrue(LiveClass.chat(activity).contains(activity.getString(R.string.live_chatroom_disable)));
        IMTestPeer.setAllMuted("7001", false);
        IMTestPeer.sendGroupCustomMessage("7001", LiveClass.TEACHER, "{\"action\":\"MUTE\",\"isMute\":false}");
        Wait.forMillis(100);
        // Lifting the mute posts the enable notice and sending works again.
        assertTrue(LiveClass.chat(activity).contains(activity.getString(R.string.live_chatroom_enable)));
        input.setText("Thanks");
        activity.findViewById(R.id.send_tv).performClick();
        Wait.forMillis(100);
        assertTrue(IMTestPeer.content(last()).contains("\"Thanks\""));

        // A MUTE naming only this student's id in members hides the input in the same way as
        // muting all.
        LiveClass.console(7001, "MUTE", "{\"members\":[\"" + me + "\"],\"isMute\":true}");
        IMTestPeer.sendGroupCustomMessage("7001", LiveClass.TEACHER, "{\"action\":\"MUTE\",\"isMute\":true,\"members\":[\"" + me + "\"]}");
        Wait.forMillis(100);
        assertEquals(View.GONE, input.getVisibility());
        assertFalse(activity.findViewById(R.id.send_tv).isEnabled());
    }

    private static V2TIMMessage last() {
        // Needs at least one message in group 7001's history, since get(size - 1) throws on an
        // empty list.
        List<V2TIMMessage> all = IMTestPeer.groupHistory("7001");
        return all.get(all.size() - 1);
    }
}
