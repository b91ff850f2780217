package dk.torletro.redux.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case represents a single unit of business logic execution.
 */
abstract class UseCaseCoroutineAgnostic<in P, out R>(val dispatcher: CoroutineDispatcher) {

    /** Performs the work of the use case */
    abstract suspend fun execute(params: P): Result<R>

    /** Executes the use case on the dispatcher; anything thrown is returned as a failure */
    suspend operator fun invoke(params: P): Result<R> =
        withContext(dispatcher) {
            // An exception thrown by execute is returned as Result.failure, the same as a failure
            // execute returns itself, so callers never see it thrown.
            try {
                execute(params)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
}
