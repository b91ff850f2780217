/*
 * Supplies a ValueStream of type T on each getTask call.
 */
package unnamed;

public interface TaskSource<T> {
    ValueStream<T> getTask();
}
