/*
 * Loads the menu actions for a program episode and maps them to action-button models. An exception
 * from either step comes back as a failed Result instead of being thrown.
 */
package dk.torletro.synopsis.domain.usecase

import dk.soltanex.asset.model.data.ProgramEpisode
import dk.torletro.redux.usecase.UseCase
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ActionsBuilder
import unnamed.ProgramContext

class LoadProgramEpisodeActionButtonsUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val actionButtonRepository: ProgramContext,
    private val actionButtonMapper: ActionsBuilder
) : UseCase<LoadProgramEpisodeActionButtonsUseCase.Params, List<ActionButtonDataModel>>(
    dispatcher
) {
    data class Params(val asset: ProgramEpisode)

    override suspend fun execute(params: Params): Result<List<ActionButtonDataModel>> = runCatching {
        /**
         * Loading runs first, and the mapper sees only what the context returned for this episode.
         */
        val actionButtons = actionButtonRepository.loadMenuActions(params.asset)
        actionButtonMapper.mapActions(actionButtons)
    }
}
