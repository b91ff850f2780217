/*
 * Callable that packs five captured PlaybackTrack values, in constructor order, into a new
 * PlaybackUiState.Progress on each call, after checking the owner and the current track.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public final class ProgressCallable implements Callable {
    public final ProgressSource owner;
    public final PlaybackTrack currentProgress;
    public final PlaybackTrack secondTrack;
    public final PlaybackTrack thirdTrack;
    public final PlaybackTrack fourthTrack;
    public final PlaybackTrack fifthTrack;

    public ProgressCallable(ProgressSource progressSource, PlaybackTrack playbackTrack, PlaybackTrack playbackTrack2, PlaybackTrack playbackTrack3, PlaybackTrack playbackTrack4, PlaybackTrack playbackTrack5) {
        this.owner = progressSource;
        this.currentProgress = playbackTrack;
        this.secondTrack = playbackTrack2;
        this.thirdTrack = playbackTrack3;
        this.fourthTrack = playbackTrack4;
        this.fifthTrack = playbackTrack5;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ProgressSource progressSource = this.owner;
        // checkNotNullParameter throws for a null owner or a null current track. The other four
        // tracks are passed on as given, null included.
        Intrinsics.checkNotNullParameter(progressSource, "this$0");
        PlaybackTrack playbackTrack = this.currentProgress;
        Intrinsics.checkNotNullParameter(playbackTrack, "$currentProgress");
        return new PlaybackUiState.Progress(this.currentProgress, this.secondTrack, this.thirdTrack, this.fourthTrack, this.fifthTrack);
    }
}
