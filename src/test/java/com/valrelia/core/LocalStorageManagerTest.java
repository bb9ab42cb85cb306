/*
 * Round-trips one value of each supported type through the LocalStorageManager singleton, reading
 * each back with its typed getter. It then checks the defaults returned for a removed key and for
 * a key never stored.
 */
package com.valrelia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import org.robolectric.RuntimeEnvironment;

import com.syrorio.app.AppRunner;
import com.valrelia.core.compoent.LocalStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;

import kotlin.Pair;

@RunWith(AppRunner.class)
public class LocalStorageManagerTest {

    @Test
    public void valuesComeBackAsStored() {
        LocalStorageManager storage = LocalStorageManager.INSTANCE;
        // Initialised with the application before the first put.
        storage.init(RuntimeEnvironment.getApplication());
        storage.put(new Pair<>("name", "Ann"));
        storage.put(new Pair<>("grade", 3));
        storage.put(new Pair<>("fingerprint", true));
        storage.put(new Pair<>("ratio", 1.5f));
        storage.put(new Pair<>("time", 1700000000000L));
        storage.put(new Pair<>("score", 98.5d));
        storage.put(new Pair<>("where", new Point(3, 4)));
        // A null value is accepted and reads back as an empty string, not null.
        storage.put(new Pair<>("nothing", null));

        assertEquals("Ann", storage.getString("name"));
        assertEquals(3, storage.getInt("grade"));
        assertTrue(storage.getBoolean("fingerprint"));
        assertEquals(1.5f, storage.getFloat("ratio"), 0f);
        assertEquals(1700000000000L, storage.getLong("time"));
        assertEquals(98.5d, storage.getDouble("score"), 0d);
        // Point is a Parcelable whose equals compares x and y, so any Point (3, 4) read back
        // passes.
        assertEquals(new Point(3, 4), storage.getParcelable("where", Point.class));
        assertEquals("", storage.getString("nothing"));

        // After removal getInt gives 0, as for a key never stored; a missing key likewise gives
        // false from getBoolean and null from getParcelable.
        storage.remove("grade");
        assertEquals(0, storage.getInt("grade"));
        assertFalse(storage.getBoolean("missing"));
        assertNull(storage.getParcelable("missing", Point.class));
    }
}
