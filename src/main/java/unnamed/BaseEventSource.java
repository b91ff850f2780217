/*
 * Abstract base for EventSource implementations; it adds no members of its own.
 */
package unnamed;

public abstract class BaseEventSource implements EventSource {
}
