/*
 * Callable that defers building a request: each call pairs the stored source and key in a new
 * KeyedRequest and returns it wrapped in an AppMetadataFunction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredRequestCall implements Callable {
    public final RequestSource source;
    public final String key;

    public DeferredRequestCall(RequestSource source, String key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public final Object call() {
        KeyedRequest request = new KeyedRequest(this.source, this.key);
        return new AppMetadataFunction(request);
    }
}
