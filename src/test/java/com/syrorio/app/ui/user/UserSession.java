/*
 * Puts a phone's user into a signed-in state the way a login would, and opens the main screen's
 * user tab. signIn takes a token from the backend and reads the users' state for the record with
 * that phone. It feeds a LoginEntity built from the token, id, nick_name and phone to the login
 * manager. It then grants the camera, audio and storage permissions.
 */
package com.syrorio.app.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.syrorio.app.R;
import com.syrorio.app.Wait;
import com.syrorio.app.ui.login.LoginEntity;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;
import com.syrorio.app.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Signs the app user with this phone in as a login does (a new user when there is none), with
 * the device permissions granted.
 */
public final class UserSession {

    private UserSession() {
    }

    /** Returns the user's id. */
    public static String signIn(String phone) {
        JsonObject login = new JsonObject();
        login.addProperty("token", Backend.get().signIn(phone));
        // The state is read after the backend sign-in, so a record that call adds is found; if
        // several records share the phone, the last one wins.
        for (JsonElement user : JsonParser.parseString(Backend.get().state("users")).getAsJsonArray()) {
            if (new JsonPrimitive(phone).equals(user.getAsJsonObject().get("phone"))) {
                login.add("id", user.getAsJsonObject().get("id"));
                login.add("nick_name", user.getAsJsonObject().get("nick_name"));
            }
        }
        login.addProperty("phone", phone);
        // The JSON is turned into a LoginEntity by Gson, so the entity is filled from the same
        // field names a login response carries.
        SyncClassLoginManager.INSTANCE.login(GsonUtils.fromJson(login.toString(), LoginEntity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Throws a NullPointerException when no user record has the phone, as no id was added.
        return login.get("id").getAsString();
    }

    /** The app's main screen on its user tab, where the user's jobs start. */
    public static MainActivity userTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_user);
        // A short wait lets the tab's page come up before callers use it.
        Wait.forMillis(300);
        return main;
    }
}
