/*
 * Caches one boolean preference under a fixed key. The first getValue reads it from the shared
 * preferences, with the default as fallback, and later calls return the cache; setValue writes
 * through with apply and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public boolean loaded;
    public boolean cachedValue;
    public final PreferenceStore preferences;
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(PreferenceStore preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        ThreadAssertions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * loaded is left unchanged here, so a getValue after it still reads the stored value once.
     */
    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.preferences.getSharedPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.cachedValue = value;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferences.getSharedPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }
}
