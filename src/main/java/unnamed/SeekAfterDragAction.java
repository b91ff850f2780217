/*
 * Runs when a drag ends: it reads the dragged position from the progress supplier, passes it to
 * the seek callback, then clears the dragging flag.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SeekAfterDragAction implements Function0 {
    public final ContentCallback onSeek;
    public final Function0 dragProgressMilliSeconds;
    public final MutableState isDragging;

    public SeekAfterDragAction(ContentCallback contentCallback, Function0 function0, MutableState mutableState) {
        this.onSeek = contentCallback;
        this.dragProgressMilliSeconds = function0;
        this.isDragging = mutableState;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.dragProgressMilliSeconds;
        Intrinsics.checkNotNullParameter(function0, "$dragProgressMilliSeconds");
        MutableState mutableState = this.isDragging;
        Intrinsics.checkNotNullParameter(mutableState, "$isDragging");
        // The position is read at release time rather than captured earlier, so the seek uses the
        // final drag value.
        Object invoke = function0.invoke();
        this.onSeek.invoke(invoke);
        // The flag is cleared only after onSeek returns; if onSeek throws, isDragging stays true.
        mutableState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
