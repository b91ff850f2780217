/*
 * Use case that takes an asset id as Params, returns Unit and runs through the given dispatcher.
 */
package unnamed

import dk.torletro.redux.usecase.UseCase

class AssetUseCase2 constructor(
    dispatcher: UseCaseDispatcher
) : UseCase<AssetUseCase2.Params, Unit>(dispatcher) {

    override fun execute(scope: ExecutionScope, params: Params) {}

    data class Params(val assetId: String)
}
