/*
 * Builds Retrofit service proxies. The short create overloads forward to the full one with no
 * headers and no logging. The full one adds a header interceptor, optionally a logging one, and a
 * Gson converter over the slash-terminated base URL.
 */
package dk.torletro.tvuniverse.notifications;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes a Retrofit service of the older classes: a base URL, headers sent with every request (Gson bodies). */
public final class RetrofitServiceHelper {
    private RetrofitServiceHelper() {
    }

    public static <T> T create(String baseUrl, Class<T> service) {
        return create(baseUrl, service, Collections.emptyMap(), false);
    }

    public static <T> T create(String baseUrl, Class<T> service, Map<String, String> headers) {
        return create(baseUrl, service, headers, false);
    }

    /** With logging, each request's method, URL and response code are written to the log (the shop's test mode). */
    public static <T> T create(String baseUrl, Class<T> service, Map<String, String> headers, boolean logging) {
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Null values are skipped; header replaces any earlier value of the same name.
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(request.build());
        });
        if (logging) {
            // Added second, so it runs inside the header interceptor's proceed and logs the
            // request as sent, with the headers applied.
            client.addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                Log.i("RetrofitServiceHelper", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
