package dk.torletro.startup.ui

import unnamed.FallbackCheckUseCase
import kotlinx.coroutines.CoroutineScope as WorkScope

internal class FallbackCheckUseCaseBuildClosure(
    private val useCase: FallbackCheckUseCase
) : suspend (WorkScope) -> Any? {

    /**
     * The scope argument is ignored. The result is whatever the fallback checker returns.
     */
    override suspend fun invoke(scope: WorkScope): Any? {
        return useCase.fallbackChecker.check()
    }
}
