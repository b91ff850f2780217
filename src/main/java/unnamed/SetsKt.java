package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.EmptySet;

public final class SetsKt extends SetsBase {

    /**
     * Returns an empty read-only set.
     */
    public static EmptySet emptySet() {
        return EmptySet.a;
    }

    /**
     * Creates a new read-only [Set] of the given [elements].
     */
    public static Set setOf(Object... elements) {
        return kotlin.collections.c.a0(elements);
    }

    /**
     * Returns a new set containing all elements of the original set except the given [element].
     */
    public static LinkedHashSet minusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // The capacity is sized for the whole source set, because at most one element is removed.
        LinkedHashSet result = new LinkedHashSet(MapCapacity.newCapacity(set.size()));
        boolean removed = false;
        for (Object item : set) {
            boolean remove = !removed && Intrinsics.areEqual(item, element);
            if (remove) {
                removed = true;
            } else {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns a set containing all elements of the original set except the given [elements] collection.
     */
    public static Set minus(Set set, Iterable elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Collection other = elements instanceof Collection ? (Collection) elements : kotlin.collections.d.A0(elements);
        // If there is nothing to subtract, the result is a fresh copy of the source set.
        if (other.isEmpty()) {
            return kotlin.collections.d.E0((Iterable) set);
        }
        if (other instanceof Set) {
            Iterable  source = set;
            LinkedHashSet result = new LinkedHashSet();
            for (Object item : source) {
                if (!other.contains(item)) {
                    result.add(item);
                }
            }
            return result;
        } else {
            LinkedHashSet result = new LinkedHashSet(set);
            result.removeAll(other);
            return result;
        }
    }

    /**
     * Returns a set containing all elements of the original set plus the given [element].
     */
    public static LinkedHashSet plusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        LinkedHashSet result = new LinkedHashSet(MapCapacity.newCapacity(set.size() + 1));
        result.addAll((Collection) set);
        result.add(element);
        return result;
    }

    /**
     * Returns a set containing all elements of the original set plus the given [elements] collection.
     */
    public static LinkedHashSet plus(Set set, Iterable elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        Number size = elements instanceof Collection<?> ? ((Collection<?>) elements).size() : null;
        int initialCapacity = MapCapacity.newCapacity(size != null ? set.size() + size.intValue() : set.size() * 2);
        LinkedHashSet result = new LinkedHashSet(initialCapacity);
        result.addAll((Collection) set);
        MutableCollections.addAll(result, elements);
        return result;
    }

    protected SetsKt() {
        super(0);
    }

}
