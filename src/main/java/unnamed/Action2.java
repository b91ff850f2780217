/*
 * Declares only a no-argument completion hook; the type parameter T appears in no method.
 */
package unnamed;

public interface Action2<T> {

    void onComplete();
}
