/*
 * Stores one content progress entry: it puts it in the cache map under the given key, sends it to
 * the progress API with state NOT_IN_USE, and emits it on the cache's update flow. The incoming
 * parameter is ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import dk.soltanex.progress.ProgressApiClient;
import dk.soltanex.progress.ProgressCache;
import dk.soltanex.progress.persistence.models.ContentProgressImpl;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.List;

public final class ProgressStoreAction implements Function1 {
    public final ProgressCache cache;
    public final String key;
    public final ContentProgressImpl progress;

    public ProgressStoreAction(ProgressCache cache, String key, ContentProgressImpl progress) {
        this.cache = cache;
        this.key = key;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object param) {
        ProgressCache progressCache = this.cache;
        ContentProgressImpl value = this.progress;
        String id2 = this.key;
        progressCache.progressById.put(id2, value);
        String currentId = progressCache.currentId;
        List list = ListBuilders.listOf(value);
        RxSingle single = progressCache.client.updateState(
                currentId,
                list,
                ProgressApiClient.ProgressState.NOT_IN_USE
        );
        RxFunctions.SuccessConsumer onSuccess = RxFunctions.SUCCESS_CONSUMER;
        RxFunctions.ErrorConsumer onError = RxFunctions.ERROR_CONSUMER;
        // The request's outcome only reaches the shared success and error consumers; the flow
        // emission below runs whatever that outcome is.
        single.subscribe(
                new ConsumerSingleObserver(
                        onSuccess,
                        onError
                )
        );
        progressCache.updateFlow.emit(value);
        return Unit.INSTANCE;
    }
}
