/*
 * Use case run through the supplied UseCaseDispatcher, taking an asset id in Params; execute
 * returns Unit directly.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase

class AssetDetailsUseCase(
        dispatcher: UseCaseDispatcher
) : UseCase<AssetDetailsUseCase.Params, Unit>(dispatcher) {

    override suspend fun execute(params: Params): Unit {
        return Unit
    }

    data class Params(
    val assetId:String
    )
}
