package dk.soltanex.features;

import dk.soltanex.coroutine.SingleRunningScope;

import unnamed.RefreshRequest;
import unnamed.Refresher;

/**
 * Refresher that hands each refresh request to the feature-config use case, running the work in
 * that use case's own scope under a fixed job name.
 */
public final class FeatureFlagsRefresher2 implements Refresher {

    public final RefreshFeatureConfigsUseCase refreshFeatureConfigsUseCase;

    public FeatureFlagsRefresher2(RefreshFeatureConfigsUseCase refreshFeatureConfigsUseCase) {
        this.refreshFeatureConfigsUseCase = refreshFeatureConfigsUseCase;
    }

    @Override // unnamed.Refresher
    public final void refresh(RefreshRequest refreshRequest) {
        RefreshFeatureConfigsUseCase refreshFeatureConfigsUseCase = this.refreshFeatureConfigsUseCase;
        // The name "RefreshFeatureFlags" is passed to SingleRunningScope.launch, so overlapping
        // refresh calls share one label within that scope.
        SingleRunningScope.launch(refreshFeatureConfigsUseCase.scope, "RefreshFeatureFlags", new RefreshFeatureConfigsUseCaseBuildClosure1x1(refreshFeatureConfigsUseCase, refreshRequest, null));
    }
}
