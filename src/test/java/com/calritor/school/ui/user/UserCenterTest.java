/*
 * Exercises the school user tab after signing in as account S2024001. It checks the study counts
 * and medals, the message centre and its links, and the settings screen with avatar upload, name,
 * gender, password, language and logout. The @Before method builds the home screen, taps its
 * fourth tab and keeps the SchoolUserCenterFragment in mUser, which every test starts from.
 * Results are checked both on screen and in rows the backend stores, read through account and
 * SchoolScreen.stored. Helpers find dialogs by fragment tag, pager pages by their fragment tag, a
 * message row's start drawable and a count view's number.
 */
package com.calritor.school.ui.user;

import static com.calritor.school.SchoolScreen.nextStarted;
import static com.calritor.school.SchoolScreen.open;
import static com.calritor.school.SchoolScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimatedImageDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calritor.data.Configuration;
import com.calritor.school.Const;
import com.calritor.school.R;
import com.calritor.school.SchoolLoginManager;
import com.calritor.school.SchoolScreen;
import com.calritor.school.SchoolSession;
import com.calritor.school.ui.SchoolMainActivity;
import com.calritor.school.ui.course.details.CourseDetailsActivity;
import com.calritor.school.ui.homework.answer.HomeworkDetailActivity;
import com.calritor.school.ui.live.BaseSchoolClassActivity;
import com.calritor.school.ui.live.SchoolLargeClassActivity;
import com.calritor.school.ui.live.bean.JoinResponse;
import com.calritor.school.ui.login.LoginRadioGroupActivity;
import com.calritor.school.ui.user.bean.UpdateInfoRequest;
import com.calritor.school.ui.user.info.UpdateNameActivity;
import com.calritor.school.ui.user.info.UpdatePasswordActivity;
import com.calritor.school.ui.user.message.MessageActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.valrelia.core.compoent.SharedFlowBus;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;

import backend.Backend;
import coil.drawable.ScaleDrawable;

/** Jobs 20-22: the user centre, the messages, the profile and settings. */
@RunWith(AppRunner.class)
public class UserCenterTest {

    private SchoolUserCenterFragment mUser;

    @Before
    public void userTab() {
        // State is restored and the user signed in before the home activity is built, so the
        // activity starts with a session.
        SchoolScreen.restoreState();
        SchoolSession.signIn("S2024001", "Abc12345");
        SchoolMainActivity home = Robolectric.buildActivity(SchoolMainActivity.class).setup().get();
        Wait.forMillis(500);
        // The first fragment of the home screen holds page_navigation. Its first child is the tab
        // row, whose child at index 3 is the user tab.
        Fragment main = home.getSupportFragmentManager().getFragments().get(0);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.requireView().findViewById(R.id.page_navigation)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        Wait.forMillis(500);
        // The user tab is found by its type among the main fragment's children, because its tag or
        // position isn't used.
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof SchoolUserCenterFragment) {
                mUser = (SchoolUserCenterFragment) page;
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userCentreShowsStudyCountsMedalsAndItsPages() {
        View view = mUser.requireView();
        // The counts arrive from the server after the tab shows, so the test waits for one of them
        // before reading the rest directly.
        Wait.until(() -> "1".equals(count(view, R.id.siv_course_complete)));
        assertEquals("3", count(view, R.id.siv_course));
        assertEquals("2", count(view, R.id.siv_homework));
        assertEquals("1", count(view, R.id.siv_homework_complete));
        assertEquals("Li Hua", ((TextView) view.findViewById(R.id.tv_user_name)).getText().toString());

        RecyclerView medals = view.findViewById(R.id.rv_medals);
        Wait.until(() -> medals.getAdapter().getItemCount() == 1);
        // the medal's GIF plays once instead of looping as the file asks
        ImageView icon = row(medals, 0).findViewById(R.id.iv_medal);
        Wait.until(() -> icon.getDrawable() instanceof ScaleDrawable);
        assertEquals(0, ((AnimatedImageDrawable) ((ScaleDrawable) icon.getDrawable()).getChild()).getRepeatCount());
        row(medals, 0).performClick();
        Wait.forMillis(300);
        // The medal's detail dialog is a child fragment of the user tab, tagged "javaClass".
        View medal = mUser.getChildFragmentManager().findFragmentByTag("javaClass").requireView();
        assertNotNull(SchoolScreen.withText(medal, "Little Botanist"));

        // The homework count opens its page at index 1. The study report address carries the
        // session token, and the help page gets the feedback label as its right-hand text.
        view.findViewById(R.id.siv_homework).performClick();
        assertEquals(1, nextStarted().getIntExtra("index", -1));
        view.findViewById(R.id.tv_study_report).performClick();
        assertTrue(nextStarted().getStringExtra("url").startsWith(Const.Companion.getREPORT() + "?token="));
        view.findViewById(R.id.tv_help).performClick();
        Intent help = nextStarted();
        assertTrue(help.getStringExtra("url").startsWith(Const.Companion.getHELP()));
        assertEquals(mUser.getString(R.string.user_center_feedback), help.getStringExtra("rightText"));
    }

    @Test
    public void messagesShowUnreadDotsAndOpenTheirCourseHomeworkOrPage() {
        TextView message = mUser.requireView().findViewById(R.id.tv_message);
        // Before the tap the message entry shows the icon with the red dot; the tap clears it to
        // the plain icon.
        Wait.until(() -> dot(message) == R.drawable.ic_message_hint);
        message.performClick();
        assertEquals(R.drawable.ic_message, dot(message));
        Intent opened = nextStarted();
        // The unread counts travel as extras, 2 study and 1 system, and the system tab shows its
        // hint dot while it has unread notices.
        assertEquals(2, opened.getIntExtra("studyNoticeCount", -1));
        assertEquals(1, opened.getIntExtra("systemNoticeCount", -1));
        MessageActivity messages = open(opened);
        TabLayout tabs = messages.findViewById(R.id.tab);
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.view_hint).getVisibility());

        // At least four study rows are needed, because rows 0, 1 and 3 are tapped below.
        RecyclerView study = list(messages, 0);
        Wait.until(() -> study.getAdapter().getItemCount() >= 4);
        assertEquals("New homework: Reading: The lighthouse",
                ((TextView) row(study, 0).findViewById(R.id.tv_content)).getText().toString());
        // Row 0's text opens homework 302, and row 1's link icon opens course c1.
        row(study, 0).findViewById(R.id.tv_content).performClick();
        Intent homework = nextStarted();
        assertEquals(HomeworkDetailActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("302", homework.getStringExtra("homeworkId"));
        row(study, 1).findViewById(R.id.iv_link).performClick();
        Intent course = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c1", course.getStringExtra("courseId"));
        // a live message joins the live and opens its class with the server's answer
        row(study, 3).findViewById(R.id.tv_content).performClick();
        // Joining the live is a server call, so the class screen starts only after its answer; the
        // test waits for it to be queued.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent live = nextStarted();
        assertEquals(SchoolLargeClassActivity.class.getName(), live.getComponent().getClassName());
        JoinResponse join = live.getParcelableExtra(BaseSchoolClassActivity.BUNDLE_BEAN);
        // The joined user id must equal the one the server stored for account 20001 in live 7001.
        assertEquals(SchoolScreen.stored("school_live_users", "livestream_id", "7001", "account_id", "20001")
                .get("user_id").getAsString(), join.getUserId());
        assertEquals("Fractions review", join.getLivestreamTitle());
        Backend.get().resetSchoolLives();

        // Selecting the system tab marks its notices as seen and hides the tab's hint dot.
        tabs.getTabAt(1).select();
        Wait.forMillis(300);
        assertEquals(View.GONE, tabs.getTabAt(1).getCustomView().findViewById(R.id.view_hint).getVisibility());
        RecyclerView system = list(messages, 1);
        Wait.until(() -> system.getAdapter().getItemCount() >= 2);
        row(system, 0).findViewById(R.id.tv_content).performClick();
        // A system notice opens its page at the school host followed by the notice's path.
        assertEquals(Configuration.INSTANCE.getSCHOOL_HOST_URL() + "h5/notices/term-start", nextStarted().getStringExtra("url"));
        // the delivered messages are read now
        assertEquals("1", SchoolScreen.stored("school_messages", "id", "m1").get("status").getAsString());
    }

    @Test
    public void settingsChangeAvatarNameGenderPasswordLanguageAndLogOut() throws Exception {
        // The settings screen shows the class the account belongs to as the grade line.
        mUser.requireView().findViewById(R.id.tv_setting).performClick();
        UserSettingActivity settings = open(nextStarted());
        assertEquals("Grade 7 Class 2", ((TextView) settings.findViewById(R.id.tv_info_grade)).getText().toString());

        settings.findViewById(R.id.iv_info_head).performClick();
        Wait.forMillis(300);
        // The avatar dialog is tagged "javaClass"; choosing the gallery starts an activity from
        // the picture library's package.
        dialog(settings, "javaClass").findViewById(R.id.tv_gallery).performClick();
        Wait.forMillis(300);
        Intent picker = nextStarted();
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // a 4x2 photo is picked in the gallery, cropped square and uploaded as the avatar
        shadowOf(settings.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // The permission is granted before the picker opens, so the picker can read images when it
        // starts.
        PictureSelectorSupporterActivity gallery = open(picker);
        File photo = new File(gallery.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x2 photo makes the square crop visible: the uploaded image below must be 2x2.
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric has no media store to list it: the pick goes in as a tap on a listed photo does
        ((PictureCommonFragment) gallery.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG))
                .confirmSelect(LocalMedia.generateLocalMedia(gallery, photo.getPath()), false);
        // the picker's double-tap guard keeps an earlier test's tap in a static (on a clock each test starts anew)
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        // After the guard reset, the finish tap is accepted and the picker starts the cropper for
        // a result.
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        Intent crop = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The cropper is built from that intent and confirmed with its OK button. Its result code
        // and intent are then handed back to the picker, which lets the picker go on to the
        // upload.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        SchoolScreen.withText(cropper.getWindow().getDecorView(), cropper.getString(android.R.string.ok)).performClick();
        shadowOf(gallery).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The stored headUrl changes to an uploaded file's address only after the upload finishes;
        // the file is then downloaded and decoded to check its size.
        Wait.until(() -> account().has("headUrl") && account().get("headUrl").getAsString().contains("/files/"));
        String avatar = account().get("headUrl").getAsString();
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(avatar).openStream());
        assertEquals(2, uploaded.getWidth());
        assertEquals(2, uploaded.getHeight());

        // The new name must show on the settings screen and be stored on the account.
        settings.findViewById(R.id.nick_name_layout).performClick();
        UpdateNameActivity name = open(nextStarted());
        ((EditText) name.findViewById(R.id.et_update_name)).setText("LiHuaJr");
        name.findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> "LiHuaJr".equals(((TextView) settings.findViewById(R.id.tv_info_name)).getText().toString()));
        assertEquals("LiHuaJr", account().get("name").getAsString());

        settings.findViewById(R.id.gender_layout).performClick();
        Wait.forMillis(300);
        // The gender dialog is also tagged "javaClass"; picking female stores gender 2.
        dialog(settings, "javaClass").findViewById(R.id.tv_gender_female).performClick();
        Wait.until(() -> settings.getString(R.string.female).equals(((TextView) settings.findViewById(R.id.tv_info_gender)).getText().toString()));
        assertEquals(2, account().get("gender").getAsInt());

        settings.findViewById(R.id.password_update_layout).performClick();
        UpdatePasswordActivity password = open(nextStarted());
        ((EditText) password.findViewById(R.id.et_original_pwd)).setText("Abc12345");
        ((EditText) password.findViewById(R.id.et_new_pwd)).setText("Xyz98765");
        ((EditText) password.findViewById(R.id.et_new_pwd_confirm)).setText("Xyz98765");
        // The success toast comes after the server has accepted the original password, so the
        // stored password is checked only after waiting for it.
        password.findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> settings.getString(R.string.user_success).equals(SchoolScreen.toast()));
        assertEquals("Xyz98765", account().get("password").getAsString());

        settings.findViewById(R.id.bfl_language_set).performClick();
        Wait.forMillis(300);
        // Choosing English shows "English" on the screen and sets the language type to 3.
        dialog(settings, "LanguageSchoolSwitchDialog").findViewById(R.id.tv_english).performClick();
        assertEquals("English", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        assertEquals(3, com.valrelia.core.util.AppLanguageUtils.Companion.getLanguageType());

        settings.findViewById(R.id.btn_logout).performClick();
        Wait.forMillis(300);
        // The logout confirmation is found by its class name as its tag; confirming ends the
        // session.
        dialog(settings, com.calritor.school.ui.user.OperateHintSubtitleDialog.class.getName()).findViewById(R.id.tv_confirm).performClick();
        assertFalse(SchoolLoginManager.INSTANCE.isLogin());
        Intent login;
        // Logging out may start other activities first, so started intents are drained until the
        // login screen appears. When the queue runs out, nextStarted gives null and the assertion
        // after the loop fails.
        do {
            login = nextStarted();
        } while (login != null && !LoginRadioGroupActivity.class.getName().equals(login.getComponent().getClassName()));
        assertNotNull(login);
    }

    @Test
    public void aNameChangedAfterSettingsWereLeftOnceStillReachesTheUserTab() {
        mUser.requireView().findViewById(R.id.tv_setting).performClick();
        // The first settings screen is run through its whole lifecycle and destroyed, so the test
        // shows that the second screen's name change still reaches the user tab.
        Robolectric.buildActivity(UserSettingActivity.class, nextStarted()).setup().pause().stop().destroy();
        mUser.requireView().findViewById(R.id.tv_setting).performClick();
        UserSettingActivity settings = open(nextStarted());
        settings.findViewById(R.id.nick_name_layout).performClick();
        UpdateNameActivity name = open(nextStarted());
        ((EditText) name.findViewById(R.id.et_update_name)).setText("LiHuaJr");
        name.findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> "LiHuaJr".equals(((TextView) settings.findViewById(R.id.tv_info_name)).getText().toString()));
        assertEquals("LiHuaJr", ((TextView) mUser.requireView().findViewById(R.id.tv_user_name)).getText().toString());
        // the tab's destroy drops the bus with its last name, which the next test's settings would see
        SharedFlowBus.INSTANCE.remove(UpdateInfoRequest.class);
    }

    private static com.google.gson.JsonObject account() {
        // The stored row of the signed-in account S2024001, read again on each call so it reflects
        // the latest writes.
        return SchoolScreen.stored("school_accounts", "account_number", "S2024001");
    }

    private static View dialog(FragmentActivity activity, String tag) {
        // Looks up the DialogFragment by tag and returns its dialog window's view; it fails with
        // an exception if no dialog with that tag is showing.
        return ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().getWindow().getDecorView();
    }

    private static RecyclerView list(FragmentActivity activity, int page) {
        // A pager page is created lazily under the tag "f" followed by its index, so the test
        // waits for it before reading its recycler.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("f" + page) != null);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(R.id.recycler);
    }

    /** The drawable the message row starts with: the plain icon or the one with the red dot. */
    private static int dot(TextView message) {
        // Index 0 of the compound drawables is the left one; the shadow reports the resource it
        // was inflated from.
        return org.robolectric.Shadows.shadowOf(message.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static String count(View root, int id) {
        // Each count item is a compound view whose number sits in its inner tv_count.
        return ((TextView) root.findViewById(id).findViewById(R.id.tv_count)).getText().toString();
    }
}
