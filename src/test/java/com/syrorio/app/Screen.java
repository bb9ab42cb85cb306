package com.syrorio.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's windows as a user sees them: the activities' and, above them, the dialogs' and popups'.
 */
public final class Screen {

    private Screen() {
    }

    /** The windows shown, the bottom one first. */
    public static List<View> windows() {
        WindowManagerGlobal manager = WindowManagerGlobal.getInstance();
        List<View> windows = new ArrayList<>();
        for (String name : manager.getViewRootNames()) {
            View root = manager.getRootView(name);
            if (root != null && root.isShown()) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** The shown view with this id in the topmost window that has one, or null. */
    public static View find(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The shown text view with this text in the topmost window that has one, or null. */
    public static View withText(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The view with this id (an Integer) or this text (a String) in the tree, or null. */
    static View find(View view, Object idOrText) {
        if (!view.isShown()) {
            return null;
        }
        if (idOrText instanceof Integer ? view.getId() == (Integer) idOrText
                : view instanceof TextView && ((TextView) view).getText().toString().equals(idOrText)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text view with this text and runs what the tap posts. */
    public static void clickText(String text) {
        View view = withText(text);
        assertNotNull("no \"" + text + "\" shows", view);
        view.performClick();
        Wait.forMillis(100);
    }

    /** Taps the view with this id and runs what the tap posts. */
    public static void click(int id) {
        View view = find(id);
        assertNotNull("no view #" + name(id) + " shows", view);
        view.performClick();
        Wait.forMillis(100);
    }

    public static void type(int id, String text) {
        View view = find(id);
        assertNotNull("no field #" + name(id) + " shows", view);
        ((TextView) view).setText(text);
    }

    private static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** Waits for the app to start this activity and returns its intent; other starts are passed over. */
    public static Intent started(Class<? extends Activity> activity) {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
            for (Intent intent = app.getNextStartedActivity(); intent != null && found[0] == null; intent = app.getNextStartedActivity()) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the view with this id, or null when none shows. */
    public static String text(int id) {
        View view = find(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
