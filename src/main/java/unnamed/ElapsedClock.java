/*
 * Reports elapsed time in milliseconds through a single method.
 */
package unnamed;

public interface ElapsedClock {
    long elapsedMillis();
}
