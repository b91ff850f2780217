/*
 * Implements BaseEvent and adds no fields or methods of its own.
 */
package unnamed;

public final class DefaultEvent implements BaseEvent
{
}
