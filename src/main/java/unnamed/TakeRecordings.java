/*
 * Turns a recordings list into a lazy sequence that is filtered, transformed and mapped. It keeps
 * at most the configured count of elements and hands the result to D.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.sequences.SequencesKt___SequencesKt;

public final class TakeRecordings implements ContentCallback {
    public final int count;

    public TakeRecordings(int count) {
        // The count is not checked here; it is checked only when invoke runs.
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj) {
        List recordings = (List) obj;
        Intrinsics.checkNotNullParameter(recordings, "recordings");
        ListSequence source = kotlin.collections.d.P(recordings);
        RecordingFilter filter = new RecordingFilter(3);
        ItemSequence filtered = SequencesKt___SequencesKt.z(new FilterIterable<>(source, true, filter), new RecordingTransform(0));
        ItemMapper mapper = new ItemMapper(1);
        MappingSequence mapped = new MappingSequence(filtered, mapper);
        int count = this.count;
        // A negative count throws IllegalArgumentException after the pipeline is built but before
        // it is read. A count of 0 uses the empty sequence, so the mapped pipeline is never
        // consumed.
        if (count < 0) {
            String message = TextBuilder.join(count, "Requested element count ", " is less than zero.");
            throw new IllegalArgumentException(message.toString());
        }
        // Take at most count elements; sequences that support it limit themselves.
        return SequencesKt___SequencesKt.D(count == 0 ? EmptyItemSequence.INSTANCE
                : (Object) mapped instanceof LimitableSequence ? ((LimitableSequence) (Object) mapped).take(count) : new LimitedSequence<>(mapped, count));
    }
}
