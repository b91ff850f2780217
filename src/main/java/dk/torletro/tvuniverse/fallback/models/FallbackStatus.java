/*
 * Flags whether fallback mode is on. The constructor sets only the flag, and token, expires and
 * url have no setters here, so they stay null on objects built through it.
 */
package dk.torletro.tvuniverse.fallback.models;

public class FallbackStatus {
    private boolean fallback;
    private String token;
    private String expires;
    private String url;

    public FallbackStatus(boolean fallback) {
        this.fallback = fallback;
    }

    public boolean isFallback() {
        return fallback;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public String getExpires() {
        return expires;
    }
}
