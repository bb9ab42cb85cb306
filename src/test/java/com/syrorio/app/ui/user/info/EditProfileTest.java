/*
 * Exercises every editable field of the profile screen against the test backend. Each field screen
 * is pushed as a fragment on the container page. The helpers find the newest fragment of a type
 * and read or type into its views. Text fields are checked for empty and invalid input, and phone
 * and e-mail changes take a verification code that the test reads back from the backend. After the
 * sex and grade pickers, the avatar path is driven through its pick and crop results until the
 * stored head URL points at an uploaded file. The shared page field must be set before any helper
 * runs.
 */
package com.syrorio.app.ui.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syrorio.app.AppRunner;
import com.syrorio.app.R;
import com.syrorio.app.Toasts;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.init.UpdateInitActivity;
import com.syrorio.app.ui.main.MainActivity;
import com.syrorio.app.ui.user.Screen;
import com.syrorio.app.ui.user.UserContainerActivity;
import com.syrorio.app.ui.user.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Base64;

import backend.Backend;

@RunWith(AppRunner.class)
public class EditProfileTest {

    /**
     * A fixed PNG image used both as the picked photo and as the crop output.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private UserContainerActivity page;

    @Test
    public void fieldsChangeWithTheirChecksCodesAndUploads() throws Exception {
        UserSession.signIn("13800003101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_user);
        Wait.forMillis(300);
        main.findViewById(R.id.tv_user_name).performClick();
        // The container is rebuilt from the intent MainActivity tried to start, since Robolectric
        // does not launch it.
        page = Robolectric.buildActivity(UserContainerActivity.class,
                Screen.started(main, UserContainerActivity.class)).setup().get();
        // The phone label filling in marks the profile as loaded before any field is edited.
        Wait.until(() -> "13800003101".contentEquals(text(R.id.tv_info_phone)));

        View nick = push(R.id.nick_name_layout, UpdateNickNameFragment.class);
        // Confirming with an empty nickname must be refused with a toast before anything is sent.
        Screen.tap(nick, page.getString(R.string.confirm));
        assertEquals(page.getString(R.string.user_enter_nickname), Toasts.latest());
        type(nick, R.id.et_nick_name, "Mia");
        Screen.tap(nick, page.getString(R.string.confirm));
        Wait.until(() -> "Mia".contentEquals(text(R.id.tv_info_name)));
        // The parent-name field reuses the nickname fragment, so fragment() finds it again below
        // as the last match.
        type(push(R.id.parent_name_layout, UpdateNickNameFragment.class), R.id.et_nick_name, "Mia's mum");
        Screen.tap(fragment(UpdateNickNameFragment.class).requireView(), page.getString(R.string.confirm));
        Wait.until(() -> "Mia's mum".contentEquals(text(R.id.tv_info_parent_name)));

        View phone = push(R.id.phone_layout, UpdatePhoneFragment.class);
        // Changing the phone first shows a dialog fragment tagged "UpdatePhoneFragment" that
        // verifies the current number; the new-number form is only used after that check succeeds.
        View verify = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("UpdatePhoneFragment"))
                .requireDialog().getWindow().getDecorView();
        verify.findViewById(R.id.btn_send_code).performClick();
        // lastCode reads the code the backend issued for that number, so the test can type it
        // without a real message.
        Wait.until(() -> Backend.get().lastCode("13800003101") != null);
        type(verify, R.id.et_code, Backend.get().lastCode("13800003101"));
        verify.findViewById(R.id.btn_to_next).performClick();
        Wait.until(() -> page.getString(R.string.verify_success).equals(Toasts.latest()));
        type(phone, R.id.et_phone, "13800003102");
        phone.findViewById(R.id.btn_send_code).performClick();
        Wait.until(() -> Backend.get().lastCode("13800003102") != null);
        type(phone, R.id.et_code, Backend.get().lastCode("13800003102"));
        phone.findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> "13800003102".contentEquals(text(R.id.tv_info_phone)));

        View email = push(R.id.email_layout, UpdateEmailFragment.class);
        email.findViewById(R.id.btn_send_code).performClick();
        // An empty address is rejected on the spot, so the toast can be read without waiting.
        assertEquals(page.getString(R.string.login_input_email), Toasts.latest());
        type(email, R.id.et_email, "mia@mail");
        email.findViewById(R.id.btn_send_code).performClick();
        Wait.until(() -> "invalid e-mail address".equals(Toasts.latest()));
        // After a refused address the button must be both enabled and clickable, or the later
        // valid send would do nothing.
        assertTrue("after a refused address the send-code button takes taps again",
                email.findViewById(R.id.btn_send_code).isEnabled() && email.findViewById(R.id.btn_send_code).isClickable());
        type(email, R.id.et_email, "mia@mail.test");
        email.findViewById(R.id.btn_send_code).performClick();
        Wait.until(() -> Backend.get().lastCode("mia@mail.test") != null);
        type(email, R.id.et_code, Backend.get().lastCode("mia@mail.test"));
        email.findViewById(R.id.tv_confirm).performClick();
        Wait.until(() -> "mia@mail.test".contentEquals(text(R.id.tv_info_email)));

        page.findViewById(R.id.info_sex).performClick();
        // Screen.dialog() with no id returns the open dialog, and the option is chosen by its
        // exact label.
        Screen.tap(Screen.dialog(), "女");
        // The wait also proves the nickname is kept and head_url is still empty before the avatar
        // step.
        Wait.until(() -> Backend.get().state("users").contains("\"nick_name\":\"Mia\",\"head_url\":\"\",\"studio_uid\""));
        assertTrue(Backend.get().state("users").contains("\"sex\":2"));

        page.findViewById(R.id.grade_layout).performClick();
        // Grade is edited on another activity, so only its launch is checked here.
        assertNotNull(Screen.started(page, UpdateInitActivity.class));

        // as on a device, the public Pictures folder lies in the external storage (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        page.findViewById(R.id.iv_info_head).performClick();
        Screen.tap(Screen.dialog(), "从相册选择");
        ShadowActivity shadow = shadowOf(page);
        // The first launch for a result must be a content picker; its result feeds a cropper
        // launched next.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked image is a real file in the cache dir, returned as a file Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output Uri, and the test writes the image there itself before
        // reporting success.
        try (OutputStream out = page.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(PNG);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The regex needs an http URL with a /files/ path ending in .jpg in the same record as the
        // nickname.
        Wait.until(() -> Backend.get().state("users").matches(".*\"nick_name\":\"Mia\",\"head_url\":\"http[^\"]+/files/[^\"]+\\.jpg\".*"));
        assertNull("the profile is one user's", Backend.get().lastCode("13800003102"));
    }

    /**
     * Clicks a field row and waits a fixed 500 ms for its fragment to be added, then returns that
     * fragment's view.
     */
    private View push(int layout, Class<? extends Fragment> type) {
        page.findViewById(layout).performClick();
        Wait.forMillis(500);
        return fragment(type).requireView();
    }

    /**
     * Scans every fragment in the manager's list and keeps the last instance of the type, or null
     * if none is found, so with two of the same type the one later in the list wins.
     */
    private Fragment fragment(Class<? extends Fragment> type) {
        Fragment found = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            found = type.isInstance(fragment) ? fragment : found;
        }
        return found;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
