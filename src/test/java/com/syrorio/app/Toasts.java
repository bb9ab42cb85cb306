package com.syrorio.app;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/**
 * The text of the latest toast, also when it was shown with its own view (utilcode's ToastUtils, or a
 * text view of the app's own).
 */
public final class Toasts {

    private Toasts() {
    }

    public static String latest() {
        Wait.forMillis(10);
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast);
    }

    /** The toast's text, read from its own view; a toast without one is taken to be the latest. */
    public static String text(Toast toast) {
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view
                : view != null ? view.findViewById(android.R.id.message) : null;
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
