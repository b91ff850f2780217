/*
 * Interface with one method returning a range map's contents as a Map from Guava Range keys to
 * values.
 */
package unnamed;

import com.google.common.collect.Range;
import com.google.errorprone.annotations.DoNotMock;

import java.util.Map;

@DoNotMock("Use ImmutableRangeMap or TreeRangeMap")
public abstract interface RangeValueMap<K extends Comparable, V> {
    public abstract Map<Range<K>, V> asMap();
}
