/*
 * Iterates over the character indices of a script string value, yielding each index as a string
 * value. For example, "ab" yields "0" then "1", not the characters.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringCharIterator
implements Iterator {
    public final StringValue source;
    public int index;

    public StringCharIterator(StringValue stringValue) {
        this.source = stringValue;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.source.value.length();
    }

    @Override
    public final Object next() {
        int current = this.index;
        // Past the end, next throws NoSuchElementException and leaves index unchanged.
        if (current < this.source.value.length()) {
            this.index = current + 1;
            return new StringValue(String.valueOf(current));
        }
        throw new NoSuchElementException();
    }
}
