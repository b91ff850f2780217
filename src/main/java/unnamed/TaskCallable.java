/*
 * Runs one of two deferred tasks chosen by kind. Kind 0 turns a changed source event into an
 * update event; any other kind turns the tracker's current cast data into a play-on-cast command.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastData;
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType;

import java.util.Locale;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object source;

    public TaskCallable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                SourceEvent event = (SourceEvent) obj;
                Intrinsics.checkNotNullParameter(event, "$event");
                // Any event other than SourceEvent.Changed throws ClassCastException here.
                SourceEvent.Changed changed = (SourceEvent.Changed) event;
                return new Event2.Update(changed.first, changed.second);
            default:
                CastStateTracker tracker = (CastStateTracker) obj;
                Intrinsics.checkNotNullParameter(tracker, "this$0");
                ChromecastData data = tracker.getChromecastData();
                // Missing data throws IllegalStateException, so this task must run only after the
                // tracker holds data.
                if (data != null) {
                    String assetId = data.getAssetId();
                    String playType = data.getPlayType();
                    Intrinsics.checkNotNullParameter(playType, "playType");
                    // Locale.ROOT keeps the upper-casing the same on every device locale, so "abc"
                    // becomes "ABC". A name with no matching enum constant makes valueOf throw
                    // IllegalArgumentException.
                    String upperCase = playType.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    return new UiState.Command.PlayOnCast(assetId, ChromecastPlayType.valueOf(upperCase));
                }
                throw new IllegalStateException("Required value was null.".toString());
        }
    }
}
