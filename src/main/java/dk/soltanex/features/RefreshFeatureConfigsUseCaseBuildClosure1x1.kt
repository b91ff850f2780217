/*
 * Adapts the Result of refreshFeatureFlags to an Rx CompletableEmitter. Success completes the
 * emitter, while failure logs the error and passes it on through onError.
 */
package dk.soltanex.features

import io.reactivex.CompletableEmitter
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class RefreshFeatureConfigsUseCaseBuildClosure1x1(
    private val useCase: RefreshFeatureConfigsUseCase,
    private val completable: CompletableEmitter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The suspend refresh runs to completion before fold signals the emitter through exactly
        // one branch.
        useCase.refreshFeatureFlags().fold(
            onSuccess = {
                completable.onComplete()
            },
            onFailure = { error ->
                Timber.e(error, "Failed to load remote feature flags")
                completable.onError(error)
            }
        )
    }
}
