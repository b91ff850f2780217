/*
 * Use case that renames a recording by dispatching a rename action to the repository and
 * committing it.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase

class ProgramNameUpdateUseCase(
    dispatcher: UseCaseDispatcher,
    private val repository: RecordingRepository,
) : UseCase<ProgramNameUpdateUseCase.Params, Unit>(dispatcher) {
    data class Params(val assetId: String, val assetName: String, val recordingId: String)

    /**
     * A throw from dispatch or commit comes back as a failed Result. assetId plays no part in the
     * rename.
     */
    override suspend fun execute(params: Params) = runCatching {
        repository.dispatch(RenameRecordingAction(repository, params.recordingId, params.assetName))
            .commit()
    }
}
