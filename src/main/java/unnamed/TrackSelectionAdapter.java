/*
 * Adapts one stored delegate to three callback interfaces: accept forwards to it as a
 * FragmentEventHandler, apply_2 invokes it as a list or state function chosen by caseIndex, and
 * createAdaptiveTrackSelection passes it with the definition to RandomTrackSelection.Factory.a.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import java.util.List;

public final class TrackSelectionAdapter implements Completion, Callback, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    public final int caseIndex;
    /**
     * Untyped, so each method casts it; calling a method whose cast does not match the stored
     * delegate throws ClassCastException.
     */
    public final Object delegate;

    public TrackSelectionAdapter(int caseIndex, Object delegate) {
        this.caseIndex = caseIndex;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object obj) {
        ((FragmentEventHandler) this.delegate).invoke(obj);
    }

    @Override
    public Object apply_2(Object obj) {
        // Index 0 casts the result to List; every other index casts it to StateModel.Entry.
        switch (this.caseIndex) {
            case 0:
                ListFunction listFunction = (ListFunction) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) listFunction.invoke(obj);
            default:
                StateFunction stateFunction = (StateFunction) this.delegate;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (StateModel.Entry) stateFunction.invoke(obj);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.delegate, definition);
    }
}
