/*
 * A callback with one method for the result and one for the failure.
 */
package unnamed;

import datamanager.models.ErrorModel;

/** Answer of one call of the older REST data layer (ApiManager / DataManagerNG). */
public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(ErrorModel error);
}
