package unnamed

import dk.torletro.redux.usecase.UseCase

class AssetUseCase(dispatcher: UseCaseDispatcher) : UseCase<AssetUseCase.Params, Unit>(dispatcher) {
    /**
     * Names the asset; execute reads nothing from it.
     */
    data class Params(val assetId: String)

    // Nothing to do; the call completes immediately.
    public override suspend fun execute(params: Params) {
    }
}
