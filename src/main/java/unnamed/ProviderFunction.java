/*
 * Supplies one of three values by selector: a shared default instance, a new random UUID, or a
 * canned HTTP response wrapped in ResponseResult for any other selector.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.Protocol;

public final class ProviderFunction implements Function0 {
    public final int selector;

    public ProviderFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SharedDefaults.instance;
            case 1:
                // Returns a new value on every invoke, unlike case 0, which returns the same
                // instance each time.
                return UUID.randomUUID();
            default:
                // Builds a placeholder 200 OK response with an empty body
                Pattern pattern = okhttp3.i.d;
                okhttp3.q responseBody = okhttp3.p.b.a("", ((okhttp3.i.a) null).b(""));
                okhttp3.o.a responseBuilder = new okhttp3.o.a();
                responseBuilder.c = 200;
                responseBuilder.d = "OK";
                responseBuilder.d(Protocol.HTTP_1_1);
                // The response builder also gets a request built from a fixed local address before
                // the response itself is built.
                okhttp3.k.a requestBuilder = new okhttp3.k.a();
                requestBuilder.g("http://localhost/");
                responseBuilder.a = requestBuilder.b();
                return ResponseResult.create(responseBody, responseBuilder.a());
        }
    }
}
