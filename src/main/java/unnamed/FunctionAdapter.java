/*
 * Packs many small callbacks into one class: each instance holds a kind number and a target
 * object. Each interface method casts target to the type its kind implies and forwards the call.
 * accept, apply and invoke switch on kind, while then and create ignore it and always treat target
 * as a CountDownLatch and as DefaultTrackSelector.Parameters. An instance only works through the
 * methods its kind was built for; any mismatch shows up as a ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.session.MediaController;

import dk.torletro.content.models.section.client.persistence.ContentSectionRoomCache;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class FunctionAdapter implements ListenerSet.Event, Completion, DefaultTrackSelector.TrackInfo.Factory, Consumer, Callback, Handler2 {
    /**
     * Values with their own branch are 4 and 6 in accept, 1, 3 and 5 in apply, and 0 in invoke.
     * Every other value takes the default branch of whichever method is called.
     */
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 4:
                MediaController.a((MediaController) this.target, (MediaController.Listener) obj);
                break;
            case 6:
                ((TaggedFunction) this.target).invoke(obj);
                break;
            default:
                ((ViewModelCallbacks) this.target).invoke(obj);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return ContentSectionRoomCache.mapToContentSingle((SectionHeaderClickAction) this.target, obj);
            case 3: {
                TaggedFunction function = (TaggedFunction) this.target;
                // checkNotNullParameter throws on a null argument, so the function never receives
                // null. The function's result is then cast to the type this kind promises, here
                // StreamSource.
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StreamSource) function.invoke(obj);
            }
            case 5: {
                ConfigAction function = (ConfigAction) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) function.invoke(obj);
            }
            default: {
                ViewModelCallbacks function = (ViewModelCallbacks) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) function.invoke(obj);
            }
        }
    }

    /**
     * The task result is ignored, so the latch counts down whatever the outcome and always returns
     * null.
     */
    @Override
    public final Object then(TaskResult taskResult) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, formatSupport);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BasePreloadManager.g((PreloadException) this.target, (PreloadManagerListener) obj);
                break;
            default:
                SimpleBasePlayer.g((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
                break;
        }
    }
}
