package com.syrorio.app.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.Wait;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reads a screen as a user does: the texts shown under a view, and the shown view with a text.
 */
public final class Screen {

    private Screen() {
    }

    /** The texts of the shown text views under the view, one a line. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The first shown text view under the view whose text is this, or null. */
    public static TextView withText(View view, CharSequence wanted) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && wanted.toString().contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the activity started of this class, passing over others (such as a permission request), or null. */
    public static Intent started(Activity activity, Class<? extends Activity> wanted) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
             intent = shadowOf(activity).getNextStartedActivity()) {
            if (intent.getComponent() != null && wanted.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The next started intent with this action, passing over others, or null. */
    public static Intent startedAction(Activity activity, String action) {
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
             intent = shadowOf(activity).getNextStartedActivity()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** Builds the next activity of this class the activity starts, as the system would open it. */
    public static <T extends Activity> T open(Activity from, Class<T> wanted) {
        Intent[] intent = new Intent[1];
        try {
            Wait.until(() -> (intent[0] = started(from, wanted)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + wanted.getSimpleName() + " started");
        }
        return Robolectric.buildActivity(wanted, intent[0]).setup().get();
    }

    /** Taps the shown image drawn from this drawable resource (such as a toolbar icon). */
    public static void tapImage(View root, int drawable) {
        View image = image(root, drawable);
        if (image == null) {
            throw new AssertionError("no image " + drawable + " shown");
        }
        image.performClick();
    }

    private static View image(View view, int drawable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = image(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView) that shows the text. */
    public static View row(View root, CharSequence text) {
        View view = withText(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("no row shows \"" + text + "\" in\n" + text(root));
        }
        return view;
    }

    /** Taps the shown text as a user does: the nearest view that takes the click gets it. */
    public static void tap(View root, CharSequence text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in\n" + text(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the view shows all these texts; else fails telling what it shows. */
    public static void waitFor(View root, String... texts) {
        try {
            Wait.until(() -> {
                String shown = text(root);
                return Arrays.stream(texts).allMatch(shown::contains);
            });
        } catch (AssertionError e) {
            throw new AssertionError("waited for " + Arrays.toString(texts) + " in\n" + text(root));
        }
    }

    /** Waits for a shown dialog with this view (not a loading one) and gives the dialog's window. */
    public static View dialog(int viewId) {
        View[] found = new View[1];
        Wait.until(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View window = dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
                View view = window == null ? null : window.findViewById(viewId);
                found[0] = view != null && view.isShown() ? window : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The window of the dialog opened last that is still showing. */
    public static View dialog() {
        Wait.forMillis(100);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shows");
    }
}
