/*
 * Extends ClassTypeProvider with lookups that return a TimeWindow and a long timestamp for a given
 * object.
 */
package unnamed;

public interface TimestampSource extends ClassTypeProvider {
    TimeWindow getWindow(Object obj);

    long getTimestamp(Object obj);
}
