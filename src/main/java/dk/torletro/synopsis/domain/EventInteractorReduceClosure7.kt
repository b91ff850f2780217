/*
 * Sets a program's favorite status through the interactor's synopsisRepository, with parameters
 * built from the action's asset id, name, type and requested status. On success the action's
 * side-effect event is reduced first, then a confirmation string chosen by the requested status is
 * sent. On failure a failed-title string chosen the same way is sent, then the error is logged.
 */
package dk.torletro.synopsis.domain

import dk.torletro.synopsis.SynopsisAction
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import unnamed.SetProgramFavoriteUseCase
import yiuo.mobile.tv.R

internal class EventInteractorReduceClosure7(
    private val interactor: EventInteractor,
    private val action: SynopsisAction.Favorite
) : suspend (CoroutineScope) -> Unit {

    @Suppress("ComplexMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        val params = SetProgramFavoriteUseCase.Params(
            assetId = action.assetId,
            assetName = action.assetName,
            assetType = action.assetType,
            status = action.favoriteStatusToSet
        )

        interactor.synopsisRepository(params)
            .onSuccess {
                interactor.reduce(action.sideEffectEvent)

                // A requested status of true selects the added title and false selects the removed
                // title, so a successful call setting true sends FavoriteAddedTitle.
                if (action.favoriteStatusToSet) {
                    interactor.sendEpisodeSelected(R.string.FavoriteAddedTitle)
                } else {
                    interactor.sendEpisodeSelected(R.string.FavoriteRemovedTitle)
                }
            }
            .onFailure {
                if (action.favoriteStatusToSet) {
                    interactor.sendEpisodeSelected(R.string.FavoriteAddedFailedTitle)
                } else {
                    interactor.sendEpisodeSelected(R.string.FavoriteRemovedFailedTitle)
                }

                Logger.e(Exception("Failed to favorite new value = ${action.favoriteStatusToSet} - assetId = ${action.assetId} - assetName = ${action.assetName} - assetType = ${action.assetType}", it))
            }
    }
}
