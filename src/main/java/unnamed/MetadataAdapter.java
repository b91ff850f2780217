/*
 * Uses the same kind-plus-target pattern for another set of callbacks. accept and apply switch on
 * kind and cast target per branch. onPrepared ignores kind and hands target, as a
 * MetadataRetrieverInternal, to MetadataRetrieverInternal.a along with the track groups and
 * timeline. Several kinds share a target type and differ only in how the result is cast, so kind
 * must match both the target and the method the caller uses.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.MetadataRetrieverInternal;
import androidx.media3.exoplayer.source.TrackGroupArray;

import dk.torletro.content.models.contentsection.ContentSection;

import java.util.List;

public final class MetadataAdapter implements Completion, Callback, MetadataRetrieverInternal.RetrievalTask.OnPreparedListener {
    public final int kind;
    public final Object target;

    public MetadataAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 1 and the default branch behave the same, so any kind not listed here also
            // treats target as an ActionFunction.
            case 1:
                ((ActionFunction) this.target).invoke(obj);
                break;
            case 2: {
                ContentCallback function = (ContentCallback) this.target;
                // Unlike the apply branches, this checks the target function itself; obj is passed
                // on unchecked.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                break;
            }
            case 7:
                ((EventFunction) this.target).invoke(obj);
                break;
            case 8:
                ((ChannelFunction) this.target).invoke(obj);
                break;
            default:
                ((ActionFunction) this.target).invoke(obj);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                // Kind 0 and the default both call a SectionMapper, but kind 0 casts the result to
                // ContentSection and the default casts it to Subscribable; kind 3, for example,
                // yields a Subscribable.
                SectionMapper function = (SectionMapper) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ContentSection) function.invoke(obj);
            }
            case 4: {
                ResultMapper function = (ResultMapper) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ResultCallback5) function.invoke(obj);
            }
            case 5: {
                ActionFunction function = (ActionFunction) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) function.invoke(obj);
            }
            default: {
                SectionMapper function = (SectionMapper) this.target;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Subscribable) function.invoke(obj);
            }
        }
    }

    @Override
    public final void onPrepared(TrackGroupArray trackGroupArray, Timeline timeline) {
        MetadataRetrieverInternal.a((MetadataRetrieverInternal) this.target, trackGroupArray, timeline);
    }
}
