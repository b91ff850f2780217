/*
 * Callback that receives a CompletableObserver as its single result value.
 */
package unnamed;

import io.reactivex.CompletableObserver;

public interface ResultCallback5 {
    void onResult(CompletableObserver status);
}
