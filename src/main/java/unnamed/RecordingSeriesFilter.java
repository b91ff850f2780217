/*
 * Serves as an extractor constructor supplier and as a two-argument function over a list of
 * recordings and a list of series ids. apply builds a chain of sequence steps over the recordings
 * and collects it in its last call. The static helper reports a message through Failures, then
 * returns a KotlinNothingValueException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class RecordingSeriesFilter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ObjectFunction {
    public static KotlinNothingValueException nothingValueException(String message) {
        Failures.fail(message);
        return new KotlinNothingValueException();
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.c();
    }

    @Override // unnamed.ObjectFunction
    public final Object apply(Object obj, Object obj2) {
        List list = (List) obj;
        final List list2 = (List) obj2;
        // Both arguments must be non-null Lists. A null one throws, naming recordings or
        // seriesIds, and a non-List throws ClassCastException.
        Intrinsics.checkNotNullParameter(list, "recordings");
        Intrinsics.checkNotNullParameter(list2, "seriesIds");
        IterableSequence sequence = kotlin.collections.d.P(list);
        SwitchLambda switchLambda = new SwitchLambda(4);
        // The steps apply in order: a filter, a step capturing the series ids, combination with an
        // ElementSelector, then the IndexedLambda step.
        TransformedSequence transformed = SequencesKt___SequencesKt.z(new FilterSequence<>(sequence, true, switchLambda), new CapturingLambda(1, list2));
        ElementSelector selector = new ElementSelector<>();
        CombinedSequence combined = new CombinedSequence(transformed, selector);
        IndexedLambda indexedLambda = new IndexedLambda(3);
        return SequencesKt___SequencesKt.D(new DerivedSequence<>(combined, indexedLambda));
    }
}
