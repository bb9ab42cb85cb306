package com.syrorio.app.ui.course;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.syrorio.app.Wait;
import com.syrorio.app.component.BiometricHelper;
import com.syrorio.app.ui.login.LoginEntity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The learner of the seed data (u1, who bought the course goods g100) signed in as the app signs
 * in, with the permissions the course screens ask for granted; and the texts a screen shows.
 */
public final class CourseSession {

    public static final String USER = "u1";

    private CourseSession() {
    }

    public static void signIn() {
        signIn("13800000000", USER);
    }

    /** Signs in the user of the seed data with this phone and id. */
    public static void signIn(String phone, String id) {
        String token = Backend.get().signIn(phone);
        SyncClassLoginManager.INSTANCE.login(GsonUtils.fromJson("{\"token\":\"" + token
                + "\",\"id\":\"" + id + "\",\"phone\":\"" + phone + "\"}", LoginEntity.class));
        Wait.until(() -> id.equals(BiometricHelper.INSTANCE.fetchUserId())
                && token.equals(SyncClassLoginManager.INSTANCE.getToken()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Opens the next activity the given one started, as the system would (passing over utilcode's
     * permission screen, which the home screen's location request starts from the top activity).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent().getClassName().endsWith("UtilsTransActivity")) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            Wait.forMillis(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown texts under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown texts of every window (the activities', dialogs', popups'), the top one first. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            texts.addAll(texts(window));
        }
        return texts;
    }

    /** The root views of the open windows, the top one first. */
    static List<View> windows() {
        Object global = ReflectionHelpers.callStaticMethod(WindowManager.class.getClassLoader(),
                "android.view.WindowManagerGlobal", "getInstance");
        List<View> windows = new ArrayList<>();
        for (String name : (String[]) ReflectionHelpers.callInstanceMethod(global, "getViewRootNames")) {
            windows.add(0, ReflectionHelpers.callInstanceMethod(global, "getRootView",
                    ReflectionHelpers.ClassParameter.from(String.class, name)));
        }
        return windows;
    }

    /** Taps the shown text: a click on it or on the nearest clickable view around it. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Wait.forMillis(100);
    }

    /** Taps the shown text in the top window that shows it. */
    public static void tap(Activity activity, String text) {
        for (View window : windows()) {
            if (withText(window, text) != null) {
                tap(window, text);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(activity));
    }

    /** The shown view with this id in the top window that has one. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(int id) {
        for (View window : windows()) {
            View found = shown(window, id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no shown view " + id);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the list until the text shows, and taps it. */
    public static void tapInList(RecyclerView list, String text) {
        for (int i = 0; withText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Wait.forMillis(50);
        }
        tap(list, text);
    }

    /** The shown view with exactly this text, or null. */
    public static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
