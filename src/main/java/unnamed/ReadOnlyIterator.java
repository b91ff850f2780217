package unnamed;

import com.google.errorprone.annotations.DoNotCall;

import java.util.Iterator;

/**
 * This iterator has a {@link #remove()} method that throws an exception.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    /**
     * Final so that no subclass can make remove work.
     */
    @Override
    @Deprecated
    @DoNotCall("Always throws UnsupportedOperationException")
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
