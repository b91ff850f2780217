/*
 * Abstract base joining BaseFlow behaviour with FlowSource, adding no members.
 */
package unnamed;

public abstract class BaseSequence<T> extends BaseFlow<T> implements FlowSource<T> {
}
