/*
 * Kotlin Function1 callback whose kind selects one of two actions: kind 0 forwards a list-item
 * click to an ItemViewHolder, and any other kind turns a seek position in milliseconds into seek
 * events on the live-TV controls view model. The receiver and argument fields carry the objects
 * each branch needs and must match the chosen kind. Both branches return Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.player.ui.LiveTvControlsFragment;
import dk.soltanex.player.ui.LiveTvPlayerControlsComponent;
import dk.torletro.play.controls.PlaybackControlsFragment;

import java.util.concurrent.TimeUnit;

public final class ControlsActionHandler implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ControlsActionHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object param) {
        switch (this.kind) {
            case 0: {
                ItemViewHolder holder = (ItemViewHolder) this.receiver;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.onItemClick((CallbackListItem) this.argument);
                return Unit.INSTANCE;
            }
            default: {
                long seekTime = ((Long) param).longValue();
                MutableState hasAdapter = (MutableState) this.receiver;
                PlaybackControlsFragment fragment = (LiveTvControlsFragment) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Nothing is sent unless the boolean held in the receiver state is true.
                if (((Boolean) ((MutableStateImpl) hasAdapter).getValue()).booleanValue()) {
                    LiveTvPlayerControlsComponent viewModel
                            = (LiveTvPlayerControlsComponent) fragment.getViewModel().controlsComponent;
                    PlaybackTrack playbackTrackSeekTime = new PlaybackTrack(
                            seekTime,
                            TimeUnit.MILLISECONDS
                    );
                    SeekBarUi seekBarUi = (SeekBarUi) viewModel.uiStateLiveData.getValue();
                    // When the UI state has no value, the maximum seek falls back to zero seconds.
                    // For example, a seek to 0 ms with no UI state compares value 0 with 0 and
                    // reports that the seek reached the maximum.
                    PlaybackTrack playbackTrack = seekBarUi != null
                            ? seekBarUi.maxSeek
                            : null;
                    if (playbackTrack == null) {
                        playbackTrack = new PlaybackTrack(0L, TimeUnit.SECONDS);
                    }
                    // Sends a Seek control event first, then sets the player event carrying
                    // channel id, program id, the at-maximum flag and the maximum itself.
                    viewModel.controlsEvents.send(ControlsEvent.Seek.INSTANCE);
                    viewModel.playerEvents.setValue(
                            new Event(
                                    new PlayerSessionEvent.SeekProgress(
                                            playbackTrackSeekTime,
                                            viewModel.analyticsTracker.channel.id,
                                            viewModel.program.id,
                                            playbackTrack.value == playbackTrackSeekTime.value,
                                            playbackTrack
                                    )
                            )
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
