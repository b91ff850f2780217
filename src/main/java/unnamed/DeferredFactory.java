/*
 * Builds one of three deferred results, chosen by the type code fixed at construction. value holds
 * that case's input, and a value of the wrong class fails its cast.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

public final class DeferredFactory implements ComposeNodeFactory {
    public final int type;
    public final Object value;

    public DeferredFactory(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ((StartFlowUseCase) this.value).getClass();
                return qk6.a;
            }
            case 1: {
                // Type 1 builds a recordings pipeline and returns it without subscribing.
                // Recordings from the npvr API are mapped through a switching function and then
                // flat-mapped into a completable handled by a RepositoryHandler for this
                // repository.
                RecordingRepository recordingRepository = (RecordingRepository) this.value;
                Intrinsics.checkNotNullParameter(recordingRepository, "this$0");
                NpvrRepository npvrRepository = recordingRepository.npvrRepository;
                SingleObservable recordings = npvrRepository.api.getRecordings();
                SwitchingLambda switchingLambda = new SwitchingLambda(4, npvrRepository);
                SwitchingFunction switchingFunction = new SwitchingFunction(5, switchingLambda);
                // A null Single from the API throws NullPointerException here, before the map
                // operator is built.
                recordings.getClass();
                io.reactivex.internal.operators.single.SingleMap mappedRecordings = new io.reactivex.internal.operators.single.SingleMap<>(recordings, switchingFunction);
                return new SingleFlatMapCompletable(mappedRecordings, new CompletableCallbackAdapter(3, new RepositoryHandler(1, recordingRepository)));
            }
            default: {
                // Any other code, for example 2 or -1, wraps the asset type in a one-element list.
                Object[] values = new Object[1];
                AssetType assetType = (AssetType) this.value;
                values[0] = assetType;
                Intrinsics.checkNotNullParameter(assetType, "$assetType");
                return Helpers.listOf(values);
            }
        }
    }
}
