/*
 * Registers a StateObserver of T through its single subscribe method.
 */
package unnamed;

public interface Subscribable2<T> {
    public void subscribe(StateObserver<T> observer);
}
