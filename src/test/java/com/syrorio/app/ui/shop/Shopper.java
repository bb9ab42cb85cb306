package com.syrorio.app.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.login.LoginEntity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * A shop user's hands: signs in as the login screen does, finds what every window shows
 * (activities, dialogs, popups) and follows the screens the app starts.
 */
public final class Shopper {

    private Shopper() {
    }

    /** Signs the user of this phone in, with the token the backend issues, as a code login does. */
    public static void signIn(String phone) {
        JsonObject login = new JsonObject();
        login.addProperty("token", Backend.get().signIn(phone));
        login.addProperty("phone", phone);
        login.add("id", row("users", "phone", phone).get("id"));
        SyncClassLoginManager.INSTANCE.login(GsonUtils.fromJson(login.toString(), LoginEntity.class));
    }

    /** The first row of a backend list whose field has this value, or null. */
    public static JsonObject row(String list, String field, String value) {
        for (JsonElement item : JsonParser.parseString(Backend.get().state(list)).getAsJsonArray()) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many rows of a backend list have this value in the field. */
    public static int rows(String list, String field, String value) {
        int rows = 0;
        for (JsonElement item : JsonParser.parseString(Backend.get().state(list)).getAsJsonArray()) {
            JsonElement v = item.getAsJsonObject().get(field);
            rows += v != null && !v.isJsonNull() && v.getAsString().equals(value) ? 1 : 0;
        }
        return rows;
    }

    /** Starts the screen the app asks for next, which must be of this class. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.forMillis(100);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown text view whose text starts with this, the newest window first, or null. */
    public static TextView text(String text) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            TextView found = text(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    /** The shown view with this id, the newest window first, or null. */
    public static <T extends View> T view(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = view(windows.get(i), id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** Looks into every shown child, popup roots too (findViewById stops at them). */
    private static View view(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = view(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the view to show, then taps it. */
    public static void tap(int id) {
        Wait.until(() -> view(id) != null);
        view(id).performClick();
        Wait.forMillis(100);
    }

    /** Waits for the text to show, then taps it: the touch lands on the innermost view that handles taps. */
    public static void tap(String text) {
        Wait.until(() -> text(text) != null);
        View view = text(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Wait.forMillis(100);
    }
}
