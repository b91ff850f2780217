package dk.torletro.synopsis.domain

import unnamed.ContentProgress
import unnamed.SynopsisViewState

/** Hands every content progress update to the reducer for the given view state. */
internal class EventInteractorObserveContentProgressUpdatesClosure(
    private val viewState: SynopsisViewState,
    private val interactor: EventInteractor
) : suspend (ContentProgress) -> Unit {

    /**
     * The view state is the one captured when this closure was built, so updates apply to that
     * snapshot rather than any newer state.
     */
    override suspend fun invoke(progress: ContentProgress) {
        interactor.reducer.updateProgress(viewState, progress)
    }
}
