/*
 * Creates the CallService API from the Retrofit instance registered in Koin, once for each data
 * manager object; Koin must be started before any subclass is built.
 */
package unnamed;

import datamanager.network_service.CallService;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;

/**
 * Base of the older REST data layer: its calls go through the main backend's Retrofit that the
 * current services share (signed-in client, base-URL setting); CallService takes complete URLs.
 */
public abstract class BaseDataManager {
    public final CallService service = KoinJavaComponent.<Retrofit>get(Retrofit.class).create(CallService.class);
}
