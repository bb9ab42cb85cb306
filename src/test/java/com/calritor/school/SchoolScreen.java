package com.calritor.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * What the school edition's tests share: the school state back as seeded, the screen the app
 * started last, the latest toast (the school's own toasts are plain text views) and views by text.
 */
public final class SchoolScreen {

    private SchoolScreen() {
    }

    /** Puts back the school lists that the jobs change. */
    public static void restoreState() {
        Backend.get().restore("school_accounts", "answer_records", "lesson_records", "ware_records",
                "course_completions", "medal_awards", "school_messages", "school_files", "upload_slots");
    }

    /**
     * The first row of a backend list whose fields have these values (pairs of field, value), or
     * null: what the backend stores.
     */
    public static JsonObject stored(String list, String... fields) {
        for (JsonElement row : JsonParser.parseString(Backend.get().state(list)).getAsJsonArray()) {
            boolean matches = true;
            for (int i = 0; i < fields.length; i += 2) {
                JsonElement value = row.getAsJsonObject().get(fields[i]);
                matches &= value != null && fields[i + 1].equals(value.getAsString());
            }
            if (matches) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** An activity to start the app's screens from, as the screen that opens them would. */
    public static Activity launcher() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            com.syrorio.app.Wait.forMillis(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toast() {
        return com.syrorio.app.Toasts.latest();
    }

    /** The row of the list at this position, scrolled into view. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = null;
        // the list may still be taking in a reload: scroll again until the row is laid out
        for (int i = 0; i < 10 && holder == null; i++) {
            if (list.getHeight() == 0) {
                list.getRootView().requestLayout();
            }
            list.scrollToPosition(position);
            com.syrorio.app.Wait.forMillis(50);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            StringBuilder shown = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                View c = list.getChildAt(i);
                shown.append(' ').append(list.getChildAdapterPosition(c)).append('@').append(c.getTop()).append('+').append(c.getHeight());
            }
            for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                shown.append(" < ").append(v.getClass().getSimpleName()).append(' ').append(v.getHeight())
                        .append(v.getVisibility() == View.VISIBLE ? "" : "/" + v.getVisibility()).append(v.isLayoutRequested() ? "L" : "");
            }
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount() + " in " + list.getHeight() + ":" + shown);
        }
        return holder.itemView;
    }

    /** Drags the view's content up by most of its height, as a finger would. */
    public static void dragUp(View view) {
        long start = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.9f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + i * 20L,
                    android.view.MotionEvent.ACTION_MOVE, x, y - i * view.getHeight() * 0.1f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + 200, android.view.MotionEvent.ACTION_UP,
                x, y - view.getHeight() * 0.8f, 0));
        com.syrorio.app.Wait.forMillis(1000);
    }

    /** The first view under root of this type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view under root whose text is this, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
