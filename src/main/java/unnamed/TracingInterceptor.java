/*
 * Wraps another interceptor in an Android trace section, so the time it takes shows under
 * traceName in system traces.
 */
package unnamed;

import android.os.Trace;

/**
 * Runs the delegate's interceptor inside a trace section named {@link #traceName}.
 */
public final class TracingInterceptor implements ComponentInterceptor {

    public final String traceName;
    public final InterceptorHolder delegate;

    public TracingInterceptor(String traceName, InterceptorHolder delegate) {
        this.traceName = traceName;
        this.delegate = delegate;
    }

    @Override
    public Object intercept(InterceptRequest imageResult) {
        try {
            Trace.beginSection(this.traceName);
            // endSection in finally closes the section even when the delegate throws.
            return this.delegate.interceptor.intercept(imageResult);
        } finally {
            Trace.endSection();
        }
    }
}
