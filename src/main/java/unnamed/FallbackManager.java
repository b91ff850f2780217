/*
 * One shared instance builds a new Retrofit client on every check, against the fallback base URL
 * with a Gson converter, then requests status.json asynchronously and reports through the
 * callback. Every outcome reaches the callback exactly once: the parsed body on an HTTP success,
 * or null on an error status or a network failure.
 */
package unnamed;

import dk.torletro.tvuniverse.fallback.FallbackServiceEndpoints;
import dk.torletro.tvuniverse.fallback.models.FallbackStatus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Asks the fallback service (the base-URL setting plus "fallback/") whether the backend is in
 * fallback mode; the older data layer checks this after every failed call.
 */
public final class FallbackManager {
    private static final FallbackManager instance = new FallbackManager();

    public interface FallbackStatusCallback {
        void onFallbackStatus(FallbackStatus fallbackStatus);
    }

    public static FallbackManager getInstance() {
        return instance;
    }

    /** Reports the status, or null when it could not be read. */
    public void checkFallbackStatus(final FallbackStatusCallback callback) {
        FallbackServiceEndpoints service = new Retrofit.Builder()
                .baseUrl(EnvironmentHolder.serviceUrl("fallback/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FallbackServiceEndpoints.class);
        // enqueue runs the request off the caller's thread, and on Android Retrofit delivers
        // onResponse and onFailure on the main thread.
        service.getFallbackStatus("status.json").enqueue(new Callback<FallbackStatus>() {
            @Override
            public void onResponse(Call<FallbackStatus> call, Response<FallbackStatus> response) {
                // A successful response can still carry a null body, so callers must treat null as
                // an unknown status in both cases.
                callback.onFallbackStatus(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<FallbackStatus> call, Throwable t) {
                callback.onFallbackStatus(null);
            }
        });
    }
}
