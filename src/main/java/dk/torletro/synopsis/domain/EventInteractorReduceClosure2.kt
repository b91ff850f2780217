/*
 * Invokes the interactor's contentRepository with Unit as its only input and ignores any returned
 * value.
 */
package dk.torletro.synopsis.domain

import kotlinx.coroutines.CoroutineScope

internal class EventInteractorReduceClosure2(
    private val interactor: EventInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interactor.contentRepository(Unit)
    }
}
