/*
 * Builds one cached config entry per app id, passing 20 to BoundedCache. create readies the store,
 * then returns null for an empty id, a missing config, or a config whose t() is 0. Otherwise it
 * applies the stored config, or loads it when the map no longer holds one, and returns the store's
 * cached entry for the id.
 */
package unnamed;

import android.text.TextUtils;

public final class CachedValueLoader extends BoundedCache {
    public final ConfigStore store;

    public CachedValueLoader(ConfigStore store) {
        super(20);
        this.store = store;
    }

    @Override
    public final Object create(Object key) {
        String appId = (String) key;
        ThreadAssertions.checkNotEmpty(appId);
        ConfigStore configStore = this.store;
        configStore.prepare();
        ThreadAssertions.checkNotEmpty(appId);
        if (TextUtils.isEmpty(appId)) return null;
        KeyedMap configs = configStore.configsByApp;
        com.google.android.gms.internal.measurement.i config = (com.google.android.gms.internal.measurement.i)
                configs.get(appId);
        if (config == null) return null;
        if (config.t() == 0) return null;
        if (configs.containsKey(appId) && configs.get(appId) != null) {
            configStore.applyConfig(appId, (com.google.android.gms.internal.measurement.i) configs.get(appId));
        } else {
            configStore.loadConfig(appId);
        }
        return (CachedConfig) configStore.source.cachedEntries().get(appId);
    }
}
