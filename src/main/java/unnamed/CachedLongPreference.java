/*
 * Caches one long from the owner's SharedPreferences under prefKey, reading it lazily on the first
 * get and writing through on set.
 */
package unnamed;

import android.content.SharedPreferences;

public final class CachedLongPreference {
  public final long defaultValue;
  public boolean loaded;
  public long cachedValue;
  public final PreferenceStore owner;
  public final String prefKey;

  public CachedLongPreference(final PreferenceStore owner, final String prefKey, final long defaultValue) {
    this.owner = owner;
    ArgumentChecks.checkNotEmpty(prefKey);
    this.prefKey = prefKey;
    this.defaultValue = defaultValue;
  }

  public final long get() {
    // loaded is raised before the read, so later gets return cachedValue without touching the
    // preferences.
    if (!this.loaded) {
      this.loaded = true;
      final SharedPreferences preferences = this.owner.getPreferences();
      this.cachedValue = preferences.getLong(this.prefKey, this.defaultValue);
    }
    return this.cachedValue;
  }

  public final void set(final long cachedValue) {
    final SharedPreferences preferences = this.owner.getPreferences();
    final SharedPreferences.Editor edit = preferences.edit();
    edit.putLong(this.prefKey, cachedValue);
    // apply updates the in-memory preferences at once and writes to disk in the background, so set
    // returns before the value is persisted.
    edit.apply();
    this.cachedValue = cachedValue;
  }
}
