/*
 * Action whose kind code picks one of two jobs. Kind 0 reads position, duration and the live flag
 * from a player Progress event, then pushes one LoadResult signal into the handler's relay: near
 * the live start, far from the end, or near the end. Any other kind updates the latestPosition
 * held in a tracker's shared state from an update's position. The target and event fields hold
 * different types for each kind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable5 implements CompletableAction {
    public final int kind;
    public final Object target;
    public final Object event;

    public DispatchRunnable5(int kind, Object target, Object event) {
        this.kind = kind;
        this.target = target;
        this.event = event;
    }

    @Override public void run() {
        switch (kind) {
            case 0: {
                PlayerEventHandler handler = (PlayerEventHandler) target;
                Intrinsics.checkNotNullParameter(handler, "this$0");
                PlayerEvent event = (PlayerEvent) this.event;
                Intrinsics.checkNotNullParameter(event, "$event");
                // The event is cast straight to Progress, so any other PlayerEvent subtype throws
                // ClassCastException here.
                PlayerEvent.Progress progress = (PlayerEvent.Progress) event;
                PlaybackTrack position = progress.position;
                if (position != null) {
                    PlaybackTrack duration = progress.duration;
                    if (duration != null) {
                        TimeUnit unit = TimeUnit.SECONDS;
                        PlaybackTrack other = new PlaybackTrack(0L, unit);
                        // No signal is sent while the position is missing, the duration is
                        // missing, or the position does not pass zero seconds as isGreater judges
                        // it.
                        if (DurationChecks.isGreater(position, other)) {
                            int pos = position.seconds;
                            boolean isLive = progress.isLive;
                            DeferredLoadOwner relayHolder = handler.relayHolder;
                            if (isLive) {
                                // Live case: position 100 s with startTime 85 s gives diff 15,
                                // which is under 30, so NearLiveStart is sent. At 40 s past the
                                // start, nothing is sent.
                                int diff = pos - progress.startTime.seconds;
                                if (diff < 30) {
                                    relayHolder.relay.accept(LoadResult.NearLiveStart.INSTANCE);
                                    return;
                                }
                                return;
                            }
                            // Non-live case: duration is tested against position plus 20 s, for
                            // example position 100 s against 120 s. A duration of 130 s gives
                            // FarFromEnd, while 115 s gives NearEnd.
                            PlaybackTrack expected = new PlaybackTrack(pos + 20L, unit);
                            if (DurationChecks.isGreater(duration, expected)) {
                                relayHolder.relay.accept(LoadResult.FarFromEnd.INSTANCE);
                            } else {
                                relayHolder.relay.accept(LoadResult.NearEnd.INSTANCE);
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Keeps the furthest position seen so far.
                ProgressTracker.Update wrapper = (ProgressTracker.Update) target;
                Intrinsics.checkNotNullParameter(wrapper, "$this_with");
                ProgressTracker wrapperItem = (ProgressTracker) event;
                Intrinsics.checkNotNullParameter(wrapperItem, "this$0");
                ProgressState ctx = wrapperItem.state;
                PlaybackTrack existing = ctx.latestPosition;
                PlaybackTrack nested = wrapper.position;
                // Only a result above zero from compareWith replaces the stored value, so an equal
                // update leaves the state unchanged.
                if (nested.compareWith(existing) > 0) {
                    ctx.latestPosition = nested;
                }
                return;
            }
        }
    }
}
