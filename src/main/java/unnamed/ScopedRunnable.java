/*
 * Moves the host player's listening over to the current cast session. It throws if there is no
 * session, otherwise unregisters the host's listeners and, when the session has a media source,
 * adds a PlayerCallback to its status request.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unregisters the player's listeners and registers a callback on the current session's media source.
 */
public final class ScopedRunnable implements CompletableAction {

    public final ChromecastPlayer host;

    /**
     * Creates instance.
     */
    public ScopedRunnable(ChromecastPlayer host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ChromecastPlayer host = this.host;

        Intrinsics.checkNotNullParameter(host, "this$0");

        ActiveCastSession castSession = ChromecastPlayer.getCurrentCastSession();
        // The session is checked first, so a missing session throws before any listener is
        // removed.
        if (castSession == null) {
            throw new IllegalStateException("Required value was null.");
        }

        host.unregisterListeners();

        CastMediaSource mediaSource = castSession.getMediaSource();
        if (mediaSource != null) {
            mediaSource.requestStatus().addCallback(new PlayerCallback<>(host));
        }
    }
}
