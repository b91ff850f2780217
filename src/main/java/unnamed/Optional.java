/*
 * Holds a value that may be absent: the no-argument constructor makes an empty instance, the
 * one-argument constructor rejects null, and getValue throws NoSuchElementException when empty, so
 * isPresent should be checked first.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Optional<T> {
    public final T value;

    public Optional() {
        this.value = null;
    }

    public final T getValue() {
        T value = this.value;
        if (value == null) {
            throw new NoSuchElementException("No value present");
        } else {

            return value;
        }
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public Optional(T value) {
        super();
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        } else {
            this.value = value;
        }
    }
}
