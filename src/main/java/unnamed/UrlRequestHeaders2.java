/*
 * Adds a Range header carrying the caller's range string to a platform UrlRequest builder.
 */
package unnamed;

import android.net.http.UrlRequest;

public final class UrlRequestHeaders2 {
    public static void setRangeHeader(UrlRequest.Builder builder, String range) {
        builder.addHeader("Range", range);
    }
}
