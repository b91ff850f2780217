/*
 * Applies one PlayerControlsState to a PlayerControlsViewModel when invoked as a ContentCallback.
 * It builds a progress snapshot from the duration and progress seconds and copies each visibility
 * and enabled flag into the model's holders. It then wraps the landscape-controls flag in a
 * OneShotEvent and logs the state's error message. It returns Unit so it can stand in as a Kotlin
 * function callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public final class StateUpdater implements ContentCallback {
    public final PlayerControlsViewModel model;
    public final Context context;

    public StateUpdater(PlayerControlsViewModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final Object invoke(Object state) {
        PlayerControlsState playerControlsState = (PlayerControlsState) state;
        PlayerControlsViewModel viewModel = this.model;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Context context = this.context;
        boolean seekable = playerControlsState.seekable;
        int i = playerControlsState.duration;
        int i2 = playerControlsState.progress;
        // Duration and progress are treated as whole seconds. For example, 90 and 30 become 90 s
        // and 30 s tracks, the label depends on progress 30 and seekable, and the formatter
        // receives progress 30 against duration 90.
        viewModel.timeline.i(new ProgressState(new PlaybackTrack((long) i, TimeUnit.SECONDS), new PlaybackTrack((long) i2, TimeUnit.SECONDS), viewModel.progressLabel((long) i2, seekable), null, DurationFormatter.formatDuration(context, (long) i2, i), 84));
        viewModel.showPlay.i(playerControlsState.showPlay);
        viewModel.showPause.i(playerControlsState.showPause);
        viewModel.showControlsPortrait.i(playerControlsState.showControlsPort);
        androidx.lifecycle.p showLandscape = viewModel.showControlsLandscape;
        boolean z = playerControlsState.showControlsLands;
        showLandscape.i(z);
        viewModel.duration.i(i);
        viewModel.progress.i(i2);
        viewModel.playPauseEnabled.i(playerControlsState.enabledPlayPause);
        viewModel.playPauseDimmed.i(playerControlsState.dimmedPlayPause);
        // A new OneShotEvent is created on every invocation, even when the landscape flag is
        // unchanged from the previous state.
        viewModel.landscapeControlsEvent.k(new OneShotEvent<>(z));
        Timber.Forest logger = Timber.Forest;
        Object[] objArr = new Object[0];
        // The error message is used as the Timber format string with no arguments and is logged at
        // info level on every invocation.
        logger.i(playerControlsState.errorMessage, objArr);
        return Unit.INSTANCE;
    }
}
