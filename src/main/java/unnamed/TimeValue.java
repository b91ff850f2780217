/*
 * A comparable value that reports a time in milliseconds.
 */
package unnamed;

public interface TimeValue extends Comparable<TimeValue> {

    long getTimeMillis();

}
