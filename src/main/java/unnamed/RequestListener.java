/*
 * Receives named events with three long values, one method also carrying an int code and a
 * ColorUtils object.
 */
package unnamed;

public interface RequestListener {
    void recordEvent(final String name, final long firstValue, final long secondValue, final long thirdValue);
    void recordEventWithParams(final String name, final long firstValue, final int code, final ColorUtils details, final long secondValue, final long thirdValue);
}
