/*
 * Apache HTTP response handler that fills a request metric record from the response before handing
 * the response to the wrapped handler.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TimedResponseHandler<T> implements ResponseHandler<T> {
    public final ResponseHandler<? extends T> delegate;
    public final RequestMetricRecorder metrics;
    public final Timer timer;

    public TimedResponseHandler(ResponseHandler<? extends T> responseHandler, Timer timer, RequestMetricRecorder metrics) {
        this.delegate = responseHandler;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override
    public final T handleResponse(HttpResponse httpResponse) throws IOException {
        // Taking the completion time first means it excludes the time the delegate spends reading
        // the response.
        this.metrics.setResponseCompletedTime(this.timer.c());
        this.metrics.setResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = ApacheResponseInfo.getContentLength(httpResponse);
        // A missing content length or content type leaves that metric field unset.
        if (contentLength != null) {
            this.metrics.setPayloadSize(contentLength.longValue());
        }
        String contentType = ApacheResponseInfo.getContentType(httpResponse);
        if (contentType != null) {
            this.metrics.setContentType(contentType);
        }
        // The metric is built before delegation, so this happens even if the delegate then throws.
        this.metrics.build();
        return this.delegate.handleResponse(httpResponse);
    }
}
