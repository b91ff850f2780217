/*
 * Adapts a use case into a suspend function that ignores its scope argument and returns the result
 * of the fallback checker's check.
 */
package dk.torletro.startup.ui

import unnamed.FallbackCheckUseCase
import kotlinx.coroutines.CoroutineScope

internal class FallbackCheckUseCaseBuildClosure(
    private val useCase: FallbackCheckUseCase
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return useCase.fallbackChecker.check()
    }
}
