/*
 * Sets the HTTP method on a platform UrlRequest builder from the given string.
 */
package unnamed;

import android.net.http.UrlRequest;

public final class UrlRequestMethods {
    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }
}
