/*
 * Static JSON key-value store over the app's shared preferences, serializing with one shared Gson
 * instance.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dk.torletro.tvuniverse.TVUniverseApplication;

/**
 * The channel shop's key-value store (the chosen lid, the dialog id): values are kept as JSON in the
 * app's preferences, so they outlive the screens; a null value removes the key.
 */
public final class Keystore {
    private static final Gson GSON = new Gson();

    private Keystore() {
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = TVUniverseApplication.getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /** The value stored under the key as the given type, or null. */
    public static Object get(String key, Class<?> type) {
        String json = TVUniverseApplication.getPreferences().getString(key, null);
        // A missing key gives null; otherwise the stored JSON is parsed into the given type, so
        // put of 5 followed by get with Integer.class gives 5.
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static String getString(String key) {
        return (String) get(key, String.class);
    }
}
