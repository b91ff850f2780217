/*
 * Wraps an OkHttp Callback so that network metrics are recorded before each outcome reaches the
 * delegate. On failure it records the request's url and method and the start time, then passes
 * timer and metrics to HashingHelper.recordDuration. On a response it reads timer.c() and passes
 * the response, metrics, start time and that reading to FirebasePerfOkHttpClient.a. In both paths
 * the delegate is called last.
 */
package unnamed;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;

public final class PerfCallback implements Callback {
    public final Callback delegate;
    public final RequestMetricBuilder metrics;
    public final long startTime;
    public final Timer timer;

    public PerfCallback(Callback delegate, ActionState actionState, Timer timer, long startTime) {
        this.delegate = delegate;
        this.metrics = new RequestMetricBuilder(actionState);
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        okhttp3.Request request = call.request();
        RequestMetricBuilder metrics = this.metrics;
        // Request fields are recorded only when present; a missing url or method leaves that
        // metric unset, but timing is still recorded.
        if (request != null) {
            okhttp3.HttpUrl url = request.url();
            if (url != null) {
                metrics.setUrl(url.url().toString());
            }
            String method = request.method();
            if (method != null) {
                metrics.setHttpMethod(method);
            }
        }
        metrics.setRequestStartTime(this.startTime);
        HashingHelper.recordDuration(this.timer, metrics, metrics);
        this.delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, okhttp3.Response response) throws IOException {
        long timerValue = this.timer.c();
        FirebasePerfOkHttpClient.a(response, this.metrics, this.startTime, timerValue);
        this.delegate.onResponse(call, response);
    }
}
