/*
 * When invoked with a List, inserts the stored elements at the stored index and returns addAll's
 * boolean result boxed; an index outside 0..size makes addAll throw.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

public final class ListAddAllAction implements Function1 {
    public final int index;

    public final Collection elements;

    public ListAddAllAction(int index, Collection elements) {
        this.index = index;
        this.elements = elements;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((List) obj).addAll(this.index, this.elements);
    }
}
