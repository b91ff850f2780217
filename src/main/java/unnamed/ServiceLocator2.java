package unnamed;

import android.content.Context;

public final class ServiceLocator2 {
    public static ServiceLocator2 instance;
    public SessionCache settingsStore;
    public UrlCache cacheStore;
    public NetworkCache networkClient;
    public DataStore syncManager;

    public static synchronized ServiceLocator2 getInstance(Context context, ServiceConfig config) {
        // The first call fixes the instance; later calls ignore their context and config. The
        // method is synchronized, so concurrent first calls build it only once.
        if (instance == null) {
            ServiceLocator2 locator = new ServiceLocator2();
            // The application context keeps the stores from holding on to an Activity.
            Context appContext = context.getApplicationContext();
            locator.settingsStore = new SessionCache(appContext, config);
            locator.cacheStore = new UrlCache(appContext, config);
            locator.networkClient = new NetworkCache(appContext, config);
            locator.syncManager = new DataStore(appContext, config);
            instance = locator;
        }
        return instance;
    }
}
