/*
 * Runs once per subscription to the Completable. Each subscribe launches a coroutine in the use
 * case's scope and hands it the emitter through RefreshFeatureConfigsUseCaseBuildClosure1x1, whose
 * code decides when the Completable completes or fails.
 */
package dk.soltanex.features;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * The subscriber of RefreshFeatureConfigsUseCase.build()'s Completable: hands each refresh to the
 * feature-config use case, running the work in that use case's own scope under a fixed job name.
 */
public final class RefreshFeatureConfigsOnSubscribe implements CompletableOnSubscribe {

    public final RefreshFeatureConfigsUseCase refreshFeatureConfigsUseCase;

    public RefreshFeatureConfigsOnSubscribe(RefreshFeatureConfigsUseCase refreshFeatureConfigsUseCase) {
        this.refreshFeatureConfigsUseCase = refreshFeatureConfigsUseCase;
    }

    @Override
    public final void subscribe(CompletableEmitter refreshRequest) {
        // Launched with the empty context and default start, so the coroutine takes only the
        // scope's own context and is scheduled at once.
        RefreshFeatureConfigsUseCase refreshFeatureConfigsUseCase = this.refreshFeatureConfigsUseCase;
        // The name "RefreshFeatureFlags" is passed to SingleRunningScope.launch, so overlapping
        // refresh calls share one label within that scope.
        refreshFeatureConfigsUseCase.scope.launch("RefreshFeatureFlags", EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshFeatureConfigsUseCaseBuildClosure1x1(refreshFeatureConfigsUseCase, refreshRequest));
    }
}
