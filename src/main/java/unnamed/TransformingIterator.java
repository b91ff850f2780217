/*
 * Fills in MappingIterator's transform by applying the given Guava Function to each element taken
 * from the wrapped iterator.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

public final class TransformingIterator extends MappingIterator<Object, Object> {

    public final Function function;

    @Override
    public final Object transform(Object object) {
        return this.function.apply(object);
    }

    public TransformingIterator(Iterator hsIterator, Function function) {
        super(hsIterator);
        this.function = function;
    }
}
