/*
 * Reacts to each playback event for the bound activity. If the activity's snackbar is showing, it
 * is dismissed first. The event is then passed to onPlaybackEvent, and the callback returns Unit.
 */
package dk.torletro.fallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import unnamed.PlaybackEvent;
import unnamed.Unit;

/**
 * Callback for playback events {@link PlaybackEvent} observed by {@link FallbackModeActivity}.
 * */
public final class PlaybackObserver implements Function1 {
    public final FallbackModeActivity activity;

    public PlaybackObserver(FallbackModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        PlaybackEvent it = (PlaybackEvent) o;
        FallbackModeActivity fallbackModally = activity;
        final int INITIAL_STATE = FallbackModeActivity.INITIAL_STATE;

        // Throws NullPointerException if the activity or the event is null, before the snackbar is
        // touched.
        Intrinsics.checkNotNullParameter(fallbackModally, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // The snackbar is dismissed before the event is handled, so any handling happens with it
        // already gone.
        if (fallbackModally.getSnackbar().isShown()) {
            fallbackModally.getSnackbar().dismiss();
        }
        fallbackModally.onPlaybackEvent(it);
        return Unit.INSTANCE;
    }
}
