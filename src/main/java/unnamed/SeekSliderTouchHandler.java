/*
 * Touch callback for a seek slider. From a pointer offset, it computes drag progress using the
 * pointer area width, the track width and the range held by two states, and stores it in
 * dragProgress. It then reads a position from positionProvider and passes that same value to
 * onSeek and then onSeekEnd. Each touch runs the whole sequence once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class SeekSliderTouchHandler implements ContentCallback {
    public final MutableState dragProgress;
    public final PointerScope pointerScope;
    public final float trackWidth;
    public final CheckboxState minValue;
    public final CheckboxState maxValue;
    public final ComposeNodeFactory positionProvider;
    public final ContentCallback onSeek;
    public final ContentCallback onSeekEnd;

    public SeekSliderTouchHandler(MutableState mutableState, PointerScope pointerScope, float f, CheckboxState minValue, CheckboxState maxValue, ComposeNodeFactory positionProvider, ContentCallback onSeek, ContentCallback onSeekEnd) {
        this.dragProgress = mutableState;
        this.pointerScope = pointerScope;
        this.trackWidth = f;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.positionProvider = positionProvider;
        this.onSeek = onSeek;
        this.onSeekEnd = onSeekEnd;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object p0) {
        PackedOffset offset = (PackedOffset) p0;
        Intrinsics.checkNotNullParameter(this.dragProgress, "$dragProgress");
        Intrinsics.checkNotNullParameter(this.pointerScope, "$this_pointerInput");
        CheckboxState minValue = this.minValue;
        CheckboxState maxValue = this.maxValue;
        Intrinsics.checkNotNullParameter(this.positionProvider, "$dragProgressMilliSeconds");
        long offsetValue = offset.packedValue;
        // The high 32 bits of the packed size are the width; for example, a packed value of (1080
        // << 32) | 200 gives a width of 1080.
        int width = (int) (this.pointerScope.size() >> 32);
        // The range bounds are read as longs and widened to double; each state must be a
        // MutableStateImpl holding a Number, or the casts throw.
        double secondsToLong = ((Number) ((MutableStateImpl) minValue).getValue()).longValue();
        double secondsToLong2 = ((Number) ((MutableStateImpl) maxValue).getValue()).longValue();
        MutableState mutableState = this.dragProgress;
        float trackWidth = this.trackWidth;
        mutableState.setValue(SeekSliderMath.progressForOffset(offsetValue, width, trackWidth, 0.0f, secondsToLong, secondsToLong2));
        // The position is read after dragProgress is updated, so a provider computed from that
        // state sees the new value.
        long position = ((Number) this.positionProvider.invoke()).longValue();
        this.onSeek.invoke(position);
        this.onSeekEnd.invoke(position);
        // Logs the stored progress at debug level after both callbacks have run.
        Timber.d(StringConcat.concat("Seek slider onTouch ", mutableState.getValue()));
        return Unit.INSTANCE;
    }
}
