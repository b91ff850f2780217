/*
 * Sends a HEAD request to the stream URL, lets OkHttp follow its redirects, and hands back a copy
 * of the StreamUrl that carries the final address. Every outcome reaches the callback through a
 * post to the main looper: the short cut, success and failure alike.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import datamanager.managers.DataManagerNG;
import dk.torletro.legacy.datamodels.StreamUrl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves a fetched stream URL to the address that the player opens: the stream's host answers
 * with redirects to the serving node, which are followed here. A stream for the cast device
 * (castTarget) is handed on as it is; the receiver resolves it itself. Answers on the main thread.
 */
public final class StreamUrlLoader {
    /**
     * Shared by all loads. Following redirects, including ones that switch between HTTP and HTTPS,
     * is what yields the final URL.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().followRedirects(true).followSslRedirects(true).build();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private StreamUrlLoader() {
    }

    public static void load(final StreamUrl streamUrl, boolean castTarget, final DataCallback<StreamUrl> callback) {
        if (castTarget || streamUrl.url == null) {
            // Posted even here, so the callback never runs inside load() itself.
            main.post(() -> callback.onSuccess(new StreamUrl(streamUrl)));
            return;
        }
        client.newCall(new Request.Builder().url(streamUrl.url).head().build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                final StreamUrl resolved = new StreamUrl(streamUrl);
                final boolean ok = response.isSuccessful();
                // The response's request is the last one after the redirects, so its URL is the
                // serving address. It is set even when the status is a failure.
                resolved.url = response.request().url().toString();
                // Closing frees the connection, and the status code stays readable afterwards for
                // the error message.
                response.close();
                main.post(() -> {
                    if (ok) {
                        callback.onSuccess(resolved);
                    } else {
                        callback.onError(DataManagerNG.createError(null, new IOException("Stream " + resolved.url + ": HTTP " + response.code())));
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> callback.onError(DataManagerNG.createError(null, e)));
            }
        });
    }
}
