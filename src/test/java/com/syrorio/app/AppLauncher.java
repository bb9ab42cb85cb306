package com.syrorio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the manifest's launcher activity against the backend stand-in, as a user on a
 * phone would, and follows the activities that start. It prints the screen's views (class, #id,
 * "text", bounds, [clickable]) and writes target/screen.png. Given -Dclick=id1,id2 it taps those
 * views in turn as a finger would: the named view, or the text view showing a name that is no id
 * (digits are a text), on the top screen or a dialog over it, swiping its scrolling views until it
 * shows, tapped through its nearest clickable holder; a rating or seek bar is touched at its centre.
 * Toasts are printed with the screen. Given -Dtype=id=text,id2=text it types into those fields once
 * they show, an id given twice into the next field of it that shows ({code}
 * types the SMS code last sent to a number typed before, read from the backend's outbox).
 * -Dsettle=ms is how long the app runs (its own clock) after each step, 8000 by default.
 * Not a test: its name keeps it out of surefire's test pattern; run it with -Dtest=AppLauncher.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /** The activities open, the bottom one first. */
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    /** The -Dtype entries, id and text, in order. */
    private final List<String[]> mTyping = new ArrayList<>();
    /** The field each entry was typed into, null until then. */
    private final List<View> mTyped = new ArrayList<>();
    /** The toasts printed so far. */
    private int mToasts;
    private Application mApp;

    @Test
    public void start() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // The user allows what the app asks for; the device runs the services it binds.
        shadowOf(mApp).grantPermissions(mApp.getPackageManager()
                .getPackageInfo(mApp.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        System.setProperty("robolectric.bindRealServices", "true");
        for (String entry : list("type")) {
            mTyping.add(new String[]{entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1)});
            mTyped.add(null);
        }
        open(mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName()));
        settle();
        show("start");
        for (String name : list("click")) {
            View view = tapped(name);
            if (view == null) {
                System.out.println("!!! no view #" + name + " or \"" + name + "\" on the screen");
                break;
            }
            // As on a phone, the tap's next frame (a dialog it closes goes) comes before the server's
            // answers to it: the backend holds them until then, as for a new screen (open).
            Backend.get().hold(true);
            try {
                if (view instanceof AbsSeekBar) {
                    touch(view);
                } else {
                    view.performClick();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } finally {
                Backend.get().hold(false);
            }
            settle();
            show("after click " + name);
        }
        screenshot(new File("target/screen.png"));
    }

    private static List<String> list(String property) {
        List<String> items = new ArrayList<>();
        for (String item : System.getProperty(property, "").split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /**
     * What a finger tapping the named view or text hits: it is looked for in the top screen's
     * windows, the topmost first, swiping their scrolling views until it shows, and the tap goes
     * to the nearest clickable view that holds it (a rating or seek bar takes the touch itself).
     */
    private View tapped(String name) {
        View view = named(name);
        for (int swipes = 0; view == null && swipes < 50 && swipe(); swipes++) {
            view = named(name);
        }
        while (view != null && !view.isClickable() && !(view instanceof AbsSeekBar) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private View named(String name) {
        List<View> windows = Screen.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = belongsToTop(windows.get(i)) ? Screen.find(windows.get(i), id(name) != 0 ? id(name) : name) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Swipes the first scrolling view of the top screen that can go further down by its height; false when none can. */
    private boolean swipe() {
        List<View> windows = Screen.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = belongsToTop(windows.get(i)) ? scrolling(windows.get(i)) : null;
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(view.getHeight());
            } else if (view != null) {
                view.scrollBy(0, view.getHeight());
            }
            if (view != null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return true;
            }
        }
        return false;
    }

    private static View scrolling(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrolling(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's touch at the view's centre: down and up, through its window. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private int id(String name) {
        // a name of digits is a text: getIdentifier takes digits for that number
        return name.matches("\\d+") ? 0 : name.startsWith("android:") ? mApp.getResources().getIdentifier(name.substring(8), "id", "android")
                : mApp.getResources().getIdentifier(name, "id", mApp.getPackageName());
    }

    /** Runs the app for the settle time, opening what it starts, closing what it finishes, typing what shows. */
    private void settle() throws InterruptedException {
        long settle = Long.parseLong(System.getProperty("settle", "8000"));
        for (long time = 0; time < settle; time += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Intent intent = shadowOf(mApp).getNextStartedActivity(); intent != null;
                    intent = shadowOf(mApp).getNextStartedActivity()) {
                open(intent);
            }
            close();
            type();
        }
    }

    private void open(Intent intent) {
        ResolveInfo info = mApp.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !mApp.getPackageName().equals(info.activityInfo.packageName)) {
            System.out.println("--- leaves the app: " + intent);
            return;
        }
        String name = info.activityInfo.name;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = mStack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> found = mStack.get(i);
                if (found.get().getClass().getName().equals(name)) {
                    for (int j = mStack.size() - 1; j > i; j--) {
                        mStack.get(j).get().finish();
                    }
                    close();
                    // it may have finished itself too: then it opens anew
                    if (mStack.contains(found)) {
                        found.newIntent(intent);
                        return;
                    }
                    break;
                }
            }
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
            if (below != null) {
                below.pause();
            }
            // A phone draws a new screen's first frame before the server's answers to it come in
            // (as LiveClass.open has it): the backend holds them until then.
            Backend.get().hold(true);
            try {
                mStack.add(Robolectric.buildActivity(type, intent.setClassName(mApp, name)).setup());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } finally {
                Backend.get().hold(false);
            }
            if (below != null) {
                below.stop();
            }
            System.out.println("=== opens " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the finished activities; the one that comes to the top again resumes. */
    private void close() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = mStack.get(i);
            if (!controller.get().isFinishing()) {
                continue;
            }
            boolean top = i == mStack.size() - 1;
            if (top) {
                controller.pause().stop();
            }
            controller.destroy();
            mStack.remove(i);
            System.out.println("=== closes " + controller.get().getClass().getSimpleName());
            if (top && !mStack.isEmpty()) {
                mStack.get(mStack.size() - 1).restart().resume();
            }
        }
    }

    /** Types each entry of -Dtype once a field of its id shows that no entry was typed into. */
    private void type() {
        for (int i = 0; i < mTyping.size(); i++) {
            View field = Screen.find(id(mTyping.get(i)[0]));
            if (mTyped.get(i) != null || !(field instanceof EditText) || mTyped.contains(field)) {
                continue;
            }
            String text = mTyping.get(i)[1];
            if (text.equals("{code}")) {
                text = null;
                for (String[] entry : mTyping) {
                    if (Backend.get().lastCode(entry[1]) != null) {
                        text = Backend.get().lastCode(entry[1]);
                    }
                }
                if (text == null) {
                    continue;
                }
            }
            ((EditText) field).setText(text);
            mTyped.set(i, field);
            System.out.println("--- types \"" + text + "\" into #" + mTyping.get(i)[0]);
        }
    }

    private void show(String step) {
        String top = mStack.isEmpty() ? "(nothing)" : mStack.get(mStack.size() - 1).get().getClass().getSimpleName();
        System.out.println("=== " + top + " (" + step + ")");
        for (View window : Screen.windows()) {
            if (belongsToTop(window)) {
                print(window, "", place(window));
            }
        }
        if (ShadowToast.shownToastCount() > mToasts) {
            // a toast takes the place of the one before it: the latest is the one that shows
            mToasts = ShadowToast.shownToastCount();
            System.out.println("Toast \"" + Toasts.latest() + '"');
        }
    }

    /** A window of the top activity: its own, its dialogs' (its token) and its popups' (its window's token). */
    private boolean belongsToTop(View window) {
        if (mStack.isEmpty() || !(window.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return false;
        }
        Activity activity = mStack.get(mStack.size() - 1).get();
        Object token = ((WindowManager.LayoutParams) window.getLayoutParams()).token;
        return token != null && (token == activity.getWindow().getAttributes().token
                || token == activity.getWindow().getDecorView().getWindowToken());
    }

    /**
     * Where the window shows: the host places none here, so it is placed by its gravity and
     * offsets, as the window manager would.
     */
    private int[] place(View window) {
        Rect screen = new Rect(0, 0, mApp.getResources().getDisplayMetrics().widthPixels,
                mApp.getResources().getDisplayMetrics().heightPixels);
        Rect at = new Rect();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        Gravity.apply(params.gravity == 0 ? Gravity.CENTER : params.gravity, window.getWidth(), window.getHeight(),
                screen, params.x, params.y, at);
        return new int[]{at.left, at.top};
    }

    private void print(View view, String indent, int[] window) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(mApp.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException ignored) {
                // an id made in code
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            } else if (((TextView) view).getHint() != null) {
                line.append(" hint \"").append(((TextView) view).getHint()).append('"');
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        at[0] += window[0];
        at[1] += window[1];
        line.append(" [").append(at[0]).append(',').append(at[1]).append("][").append(at[0] + view.getWidth())
                .append(',').append(at[1] + view.getHeight()).append(']');
        if (view.isClickable()) {
            line.append(" [clickable]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", window);
            }
        }
    }

    /** Draws the top activity's windows, dialogs dimming what is below them as they ask. */
    private void screenshot(File file) throws Exception {
        int width = mApp.getResources().getDisplayMetrics().widthPixels;
        int height = mApp.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : Screen.windows()) {
            if (!belongsToTop(window)) {
                continue;
            }
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
            }
            // drawn apart and then placed: the native canvas leaves the window's own drawing where it is
            Bitmap drawn = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(drawn));
            int[] at = place(window);
            canvas.drawBitmap(drawn, at[0], at[1], null);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== wrote " + file);
    }
}
