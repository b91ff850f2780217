/*
 * Keeps one shared instance that builds a Retrofit client per request and tracks each enqueued
 * call in pendingCalls. enqueue wraps the caller's callback: when an answer arrives, the call is
 * removed from the list, and the answer is forwarded only if the call was not cancelled. Status
 * and channel-list answers are checked for HTTP success, and the channel list is copied and sorted
 * before delivery.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import dk.torletro.tvuniverse.fallback.FallbackServiceEndpoints;
import dk.torletro.tvuniverse.fallback.models.FallbackChannel;
import dk.torletro.tvuniverse.fallback.models.FallbackChannelResponse;
import dk.torletro.tvuniverse.fallback.models.FallbackStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fallback service of the older screens (the base-URL setting plus "fallback/"): the fallback
 * status and the channel list, sorted by the service's order. Answers come on the main thread;
 * calls cancelled by {@link #cancelPendingCalls()} answer nothing.
 */
public final class FallbackChannelRepository {
    private static final FallbackChannelRepository instance = new FallbackChannelRepository();

    public interface ChannelListCallback {
        void onChannelsLoaded(List<FallbackChannel> fallbackChannels);

        void onError(Throwable error);
    }

    public interface StatusCallback {
        void onStatus(FallbackStatus status);

        void onError(Throwable throwable);
    }

    /**
     * Guarded by its own monitor, because calls are added on the requesting thread and removed on
     * the thread where answers run.
     */
    private final List<Call<?>> pendingCalls = new ArrayList<>();

    public static FallbackChannelRepository getInstance() {
        return instance;
    }

    private FallbackServiceEndpoints service() {
        // callbackExecutor posts each Retrofit answer through this main-looper Handler.
        Handler main = new Handler(Looper.getMainLooper());
        // A new client per request reads the base URL each time, so an environment switch affects
        // the next request.
        return new Retrofit.Builder()
                .baseUrl(EnvironmentHolder.serviceUrl("fallback/"))
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FallbackServiceEndpoints.class);
    }

    public void getFallbackStatus(final StatusCallback callback) {
        enqueue(service().getFallbackStatus("status.json"), new Callback<FallbackStatus>() {
            @Override
            public void onResponse(Call<FallbackStatus> call, Response<FallbackStatus> response) {
                if (response.isSuccessful()) {
                    callback.onStatus(response.body());
                } else {
                    // A non-2xx answer becomes an error that carries the HTTP code.
                    callback.onError(new IllegalStateException("Fallback status: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<FallbackStatus> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    public void getFallbackChannelList(final ChannelListCallback callback) {
        enqueue(service().getFallbackChannelList("fallback.json"), new Callback<FallbackChannelResponse>() {
            @Override
            public void onResponse(Call<FallbackChannelResponse> call, Response<FallbackChannelResponse> response) {
                FallbackChannelResponse body = response.body();
                // A 2xx answer with no body or no channel list is reported as an error too, still
                // naming the code.
                if (!response.isSuccessful() || body == null || body.getFallbackChannels() == null) {
                    callback.onError(new IllegalStateException("Fallback channels: HTTP " + response.code()));
                    return;
                }
                // The list is copied so the sort works on a mutable list of its own and leaves the
                // parsed body untouched.
                List<FallbackChannel> channels = new ArrayList<>(body.getFallbackChannels());
                // Uses FallbackChannel's natural ordering, through its Comparable implementation.
                Collections.sort(channels);
                callback.onChannelsLoaded(channels);
            }

            @Override
            public void onFailure(Call<FallbackChannelResponse> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    public void cancelPendingCalls() {
        List<Call<?>> calls;
        // Takes a snapshot and clears the list under the lock, then cancels outside it, so the
        // lock is not held while Retrofit cancels.
        synchronized (pendingCalls) {
            calls = new ArrayList<>(pendingCalls);
            pendingCalls.clear();
        }
        for (Call<?> call : calls) {
            call.cancel();
        }
    }

    private <T> void enqueue(Call<T> call, final Callback<T> callback) {
        synchronized (pendingCalls) {
            // Added to the list before enqueue, so an answer that arrives at once still finds its
            // call to remove.
            pendingCalls.add(call);
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Forwarded only when done reports that the call was not cancelled.
                if (done(call)) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (done(call)) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    /** Takes the call off the pending list; false for a cancelled one, whose answer is dropped. */
    private boolean done(Call<?> call) {
        synchronized (pendingCalls) {
            // Removal happens for every answer, cancelled or not, so the list never keeps finished
            // calls.
            pendingCalls.remove(call);
        }
        // A cancelled call's failure, as after cancelPendingCalls, returns false here and never
        // reaches the caller.
        return !call.isCanceled();
    }
}
