/*
 * Checks that ImageLoader's builder passes each option it was given to the installed
 * ILoaderStrategy. Also checks that the GlideLoader strategy puts a decoded image into an
 * ImageView. Both tests use the ImageLoader singleton, so tearDown sets its strategy back to null
 * after each one.
 */
package com.valrelia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrorio.app.AppRunner;
import com.syrorio.app.Wait;
import com.valrelia.core.compoent.picture.GlideLoader;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.compoent.picture.action.ILoaderStrategy;
import com.valrelia.core.compoent.picture.dao.LoaderOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppRunner.class)
public class ImageLoaderTest {

    /** A 1x1 PNG. */
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @After
    public void tearDown() {
        // The singleton outlives each test, so the strategy one test installs would otherwise
        // still be in place for the next.
        ImageLoader.getInstance().setGlobalImageLoader(null);
    }

    @Test
    public void requestGoesToTheInstalledStrategy() throws ReflectiveOperationException {
        // the app's start installs its own loader on a thread of its own: that one comes first
        Field installed = ImageLoader.class.getDeclaredField("mLoader");
        // mLoader is private; reflection is the only way the test can see whether a loader has
        // been installed yet.
        installed.setAccessible(true);
        // Blocks until mLoader is non-null, so the recording strategy below is set after the app's
        // own and stays in place.
        Wait.until(() -> {
            try {
                return installed.get(ImageLoader.getInstance()) != null;
            } catch (IllegalAccessException e) {
                // IllegalAccessException is checked, so it is wrapped to fit the lambda;
                // setAccessible(true) above should keep it from happening.
                throw new IllegalStateException(e);
            }
        });
        List<LoaderOptions> requests = new ArrayList<>();
        // Records each LoaderOptions it receives instead of loading anything; the cache calls do
        // nothing.
        ImageLoader.getInstance().setGlobalImageLoader(new ILoaderStrategy() {
            @Override
            public void loadImage(LoaderOptions options) {
                requests.add(options);
            }

            @Override
            public void clearDiskCache() {
            }

            @Override
            public void clearMemoryCache() {
            }
        });
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Each builder call sets one option; the request is handed over by into(view), which is
        // why exactly one recorded request is expected.
        ImageLoader.getInstance().load("http://img/head.png").placeholder(7).error(8).angle(4f)
                .skipLocalCache(true).crossFade().into(view);

        assertEquals(1, requests.size());
        LoaderOptions options = requests.get(0);
        assertEquals("http://img/head.png", options.getUrl());
        assertSame(view, options.getTargetView());
        assertEquals(7, options.getPlaceholderResId());
        assertEquals(8, options.getErrorResId());
        // A delta of 0 is fine because 4f is exact in float.
        assertEquals(4f, options.getBitmapAngle(), 0f);
        assertTrue(options.isSkipLocalCache() && options.isCrossFade());
    }

    @Test
    public void glideLoaderShowsTheImage() {
        ImageLoader.getInstance().setGlobalImageLoader(new GlideLoader());
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 40x40 params give Glide a target size without a layout pass, since the view is
        // never attached to a window.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        ImageLoader.getInstance().load(PNG).into(view);
        // Glide decodes off the main thread and delivers the result later, so the drawable only
        // appears after a wait.
        Wait.until(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
    }
}
