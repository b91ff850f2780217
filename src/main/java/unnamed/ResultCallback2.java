/*
 * Callback base class in which onStart is an optional no-op hook and onValue must be implemented
 * to receive each value.
 */
package unnamed;

public abstract class ResultCallback2<S> {
    public void onStart() {
    }

    public abstract void onValue(S s);
}
