/*
 * Iterates a zzje by index starting at 0, reading each element with b, and refuses removal.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzje;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ProtoIterator implements Iterator {
    public final int size;
    public int position;
    public final zzje array;
    public ProtoIterator(zzje array) {
        this.array = array;
        this.position = 0;
        // The count is taken once from g() here. Iteration stops at that count even if the array
        // later reports a different size.
        this.size = array.g();
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final Object next() {
        int i = this.position;
        if (i >= this.size) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return array.b(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
