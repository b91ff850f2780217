/*
 * Generic callback reporting either a result of type V or a failure Throwable.
 */
package unnamed;

public interface ResultCallback<V> {
    void onFailure(Throwable throwable);

    void onSuccess(V result);
}
