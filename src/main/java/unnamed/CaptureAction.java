/*
 * Bundles five one-argument callbacks in one class. The mode fixed at construction picks which one
 * runs, and each applies the invoke argument together with the single captured object. Mode 0
 * copies a focus flag into a state holder. Mode 1 tags a recording with its series status. Mode 2
 * attaches a player to a fragment's view, mode 3 resets a player view model and starts new media,
 * and every other mode converts a section response through the captured API client. Each branch
 * casts both objects, so a mode paired with the wrong captured type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.player.PlayerFragment;
import dk.torletro.content.models.program.network.TvProgramSectionDataApiClient;
import dk.torletro.play.playback.PlaybackFragment;

import java.lang.ref.Reference;
import java.util.List;

public final class CaptureAction implements Function1 {
    public final int mode;
    public final Object captured;

    public CaptureAction(int mode, Object captured) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0: {
                FocusInfo focusInfo = (FocusInfo) object;
                MutableState mutableState = (MutableState) this.captured;
                Intrinsics.checkNotNullParameter(mutableState, "$isFocused");
                Intrinsics.checkNotNullParameter(focusInfo, "focusState");
                mutableState.setValue(Boolean.valueOf(focusInfo.isFocused()));
                return Unit.a;
            }
            case 1: {
                RecordingItem recordingItem = (RecordingItem) object;
                List list = (List) this.captured;
                Intrinsics.checkNotNullParameter(list, "$seriesIds");
                Intrinsics.checkNotNullParameter(recordingItem, "recording");
                Recording recording = recordingItem.recording;
                // Matching is by string, so the numeric seriesId is converted first: seriesId 42
                // with "42" in the list gives PartOfSeries, and an empty list always gives
                // NotInSeries. The recording is changed in place and returned instead of its item.
                recording.seriesState = list.contains(String.valueOf(recording.seriesId)) ? SeriesState.PartOfSeries.INSTANCE : SeriesState.NotInSeries.INSTANCE;
                return recording;
            }
            case 2: {
                PlayerHandle player = (PlayerAdapter) object;
                PlaybackFragment playbackFragment = (PlaybackFragment) this.captured;
                Intrinsics.checkNotNullParameter(playbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(player, "player");
                Reference weakReference = playbackFragment.viewReference;
                if (weakReference == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                // The fragment's reference must already be set or the line above throws; if the
                // referenced view has been cleared, attach receives null.
                return player.attach(weakReference.get());
            }
            case 3: {
                MediaEvent mediaEvent = (MediaEvent) object;
                PlayerFragment playerFragment = (PlayerFragment) this.captured;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                playerFragment.getViewModel().onEvent(PlayerEvent.Reset.INSTANCE);
                playerFragment.playMedia((PlayableItem) mediaEvent.payload);
                return Unit.a;
            }
            default:
                return TvProgramSectionDataApiClient.toSectionData((TvProgramSectionDataApiClient) this.captured, (ProgramSectionResponse) object);
        }
    }
}
