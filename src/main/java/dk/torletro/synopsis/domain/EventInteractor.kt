/*
 * Every page input enters through the public reduce, which splits it into intents and actions.
 * Each then either changes viewStateFlow at once through the reducer, starts a named coroutine
 * job, or is emitted on actionFlow for the fragment. coroutineScope must be set before the first
 * event, because launch and load both use it. A load job also starts the progress collectors,
 * whose events come back into reduce.
 */
package dk.torletro.synopsis.domain

import android.content.res.Resources
import dk.soltanex.coroutine.SingleRunningScope
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisIntent
import dk.torletro.synopsis.domain.usecase.CancelReminderUseCase
import dk.torletro.synopsis.domain.usecase.LoadMoreUseCase
import dk.torletro.synopsis.domain.usecase.LoadProgramEpisodeActionButtonsUseCase
import dk.torletro.synopsis.domain.usecase.LoadSynopsisActionButtonsUseCase
import dk.torletro.synopsis.domain.usecase.LoadViewStateUseCase
import dk.torletro.synopsis.domain.usecase.SetReminderUseCase
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import unnamed.ActionButtonUseCase
import unnamed.DeleteRecordingUseCase
import unnamed.DeleteSeriesRecordingUseCase
import unnamed.LockRecordingUseCase
import unnamed.NavigateSynopsisUseCase
import unnamed.NavigateUpUseCase
import unnamed.PlayTrailerUseCase
import unnamed.PlayUseCase
import unnamed.ProgramEpisodeUseCase
import unnamed.ProgramRecordingRequest
import unnamed.SeasonSelectorItem
import unnamed.SeriesRecordingRequest
import unnamed.SetProgramFavoriteUseCase
import unnamed.StartOverUseCase
import unnamed.SynopsisReducer
import unnamed.SynopsisViewState
import unnamed.ViewEvent
import unnamed.WatchProgressRepository

/**
 * The details page's store: [reduce] takes the page's intents and the view's events, runs the use
 * cases (each step in its own job of [coroutineScope], a newer one of a kind replacing the older),
 * has the [reducer] change [viewState] and hands rent, the dialogs and messages on to the fragment
 * through [actions] (play, start over, trailers and navigation go there through their use cases). The use cases are named as the steps (EventInteractorReduceClosure*) call them.
 */
class EventInteractor(
    private val resources: Resources,
    val reducer: SynopsisReducer,
    private val watchProgressRepository: WatchProgressRepository,
    val loadViewStateUseCase: LoadViewStateUseCase,
    val loadMoreUseCase: LoadMoreUseCase,
    /** Loads the hero's action buttons. */
    val loadUseCase: LoadSynopsisActionButtonsUseCase,
    /** Loads a program episode's more-actions buttons. */
    val loadProgramEpisodeButtonsUseCase: LoadProgramEpisodeActionButtonsUseCase,
    /** Sets a favourite. */
    val synopsisRepository: SetProgramFavoriteUseCase,
    /** Records a program. */
    val playerGateway: ProgramRecordingRequest,
    /** Records a series. */
    val navigationGateway: SeriesRecordingRequest,
    /** Stops a recording. */
    val actionButtonUseCase: ActionButtonUseCase,
    /** Stops a series recording. */
    val programEpisodeUseCase: ProgramEpisodeUseCase,
    /** Deletes a recording. */
    val analyticsTracker: DeleteRecordingUseCase,
    /** Deletes a series' recordings. */
    val errorHandler: DeleteSeriesRecordingUseCase,
    /** Keeps (locks) a recording or lets it go. */
    val configProvider: LockRecordingUseCase,
    /** Sets a reminder. */
    val navigateUseCase: SetReminderUseCase,
    /** Cancels a reminder. */
    val dismissUseCase: CancelReminderUseCase,
    /** The page's actions, which the fragment handles; the use cases below hand theirs on to it too. */
    private val actionFlow: MutableSharedFlow<SynopsisAction>,
    /** Leaves the page. */
    val contentRepository: NavigateUpUseCase,
    /** Opens another asset's page. */
    val recordingRepository: NavigateSynopsisUseCase,
    /** Plays. */
    val playbackRepository: PlayUseCase,
    /** Starts over. */
    val reminderRepository: StartOverUseCase,
    /** Plays a trailer. */
    val recordingsRepository: PlayTrailerUseCase,
) {
    /**
     * Starts as the placeholder, so collectors get a value before any load finishes.
     */
    val viewStateFlow = MutableStateFlow<SynopsisViewState>(SynopsisViewState.PlaceholderState)
    val viewState: StateFlow<SynopsisViewState> get() = viewStateFlow

    /**
     * Every emission here uses tryEmit, which never suspends. Whether an action reaches the
     * fragment therefore depends on this flow's buffer and on a subscriber being present.
     */
    val actions: SharedFlow<SynopsisAction> get() = actionFlow

    /** The view model's scope (EventViewModel sets it). */
    lateinit var coroutineScope: SingleRunningScope

    /**
     * Reads the state once and hands it to the private reduce. A step that takes a state therefore
     * works on the state current when the event arrived, not when its job runs.
     */
    fun reduce(event: ViewEvent) {
        val state = viewStateFlow.value
        when (event) {
            is SynopsisIntent.Load -> with(event.action) {
                // Load and Reload differ only in the use case action they build; both run as the
                // one "load" job.
                load(LoadViewStateUseCase.Action.Load(assetId, assetType, synopsisMode, showLoadingProgress))
            }
            is SynopsisIntent.Reload -> load(LoadViewStateUseCase.Action.Reload(event.action.refetch))
            is SynopsisIntent.UpdateProgress -> viewStateFlow.value = reducer.applyAction(state, event.action)
            is SynopsisIntent.UpdateActionButtons -> reduce(event.action, state)
            is SynopsisIntent.ShowMessage -> sendEpisodeSelected(event.action.messageResId)
            is UIEvent.BackButtonClicked -> reduce(SynopsisAction.NavigateUp, state)
            is UIEvent.ItemClicked -> reduce(event.action, state)
            is UIEvent.LoadMore -> reduce(event.action, state)
        }
    }

    /**
     * Dispatches by action type; the two load actions are wrapped back into intents and sent
     * through the public reduce.
     */
    private fun reduce(action: SynopsisAction, state: SynopsisViewState) {
        // An action type matched by no branch falls to else and reaches the fragment unchanged. A
        // new action type therefore needs its own branch to run a use case or change the state.
        when (action) {
            is SynopsisAction.LoadViewState -> reduce(SynopsisIntent.Load(action))
            is SynopsisAction.ReloadViewState -> reduce(SynopsisIntent.Reload(action))
            is SynopsisAction.SeasonSelected -> viewStateFlow.value = reducer.selectSeason(state, action.season)
            is SynopsisAction.TabSelected -> viewStateFlow.value = reducer.showEpisodeGroup(state, action.tabId)
            is SynopsisAction.PlaybackState -> viewStateFlow.value = reducer.applyAction(state, action)
            is SynopsisAction.NavigateUp -> launch(action, EventInteractorReduceClosure2(this))
            is SynopsisAction.NavigateSynopsis -> launch(action, EventInteractorReduceClosure3(this, action))
            is SynopsisAction.Play -> launch(action, EventInteractorReduceClosure4(this, action))
            is SynopsisAction.StartOver -> launch(action, EventInteractorReduceClosure5(this, action))
            is SynopsisAction.PlayTrailer -> launch(action, EventInteractorReduceClosure6(this, action))
            is SynopsisAction.LoadMore -> launch(action, EventInteractorReduceClosure(this, action, state))
            is SynopsisAction.Favorite -> launch(action, EventInteractorReduceClosure7(this, action))
            is SynopsisAction.RecordProgram -> launch(action, EventInteractorReduceClosure8(this, action))
            is SynopsisAction.RecordProgramSeries -> launch(action, EventInteractorReduceClosure9(this, action))
            is SynopsisAction.StopRecording -> launch(action, EventInteractorReduceClosure10(this, action))
            is SynopsisAction.StopSeriesRecording -> launch(action, EventInteractorReduceClosure11(this, action))
            is SynopsisAction.DeleteRecording -> launch(action, EventInteractorReduceClosure12(this, action, state))
            is SynopsisAction.DeleteSeriesRecording -> launch(action, EventInteractorReduceClosure13(this, action))
            is SynopsisAction.LockRecording -> launch(action, EventInteractorReduceClosure14(this, action))
            is SynopsisAction.SetReminder -> {
                // The fragment asks for the notification permission (or confirms) as the reminder is set.
                actionFlow.tryEmit(SynopsisAction.ReminderCreated)
                // Because ReminderCreated is emitted first, the fragment hears it even if this job
                // later fails or is replaced.
                launch(action, EventInteractorReduceClosure15(this, action))
            }
            is SynopsisAction.CancelReminder -> launch(action, EventInteractorReduceClosure16(this, action))
            is SynopsisAction.ButtonAction.SynopsisButtons -> launch(action, EventInteractorReduceClosure17(this, action, state))
            is SynopsisAction.ButtonAction.ProgramEpisodeButtons -> launch(action, EventInteractorReduceClosure18(this, action, state))
            // Rent, the dialogs, links and messages: the fragment's.
            else -> actionFlow.tryEmit(action)
        }
    }

    /** A message (a string resource) for the user. */
    fun sendEpisodeSelected(messageResId: Int) {
        // The text is resolved here with the interactor's Resources, so the fragment gets a ready
        // string; an unknown id makes getString throw Resources.NotFoundException.
        actionFlow.tryEmit(SynopsisAction.ContextAction.WithText(resources.getString(messageResId)))
    }

    private fun launch(action: SynopsisAction, step: suspend (CoroutineScope) -> kotlin.Unit) {
        // The job name is the action's runtime class name. Actions of one class share a job and a
        // newer one takes over, while different classes run side by side. E.g. two quick Favorite
        // taps leave only the second running.
        coroutineScope.launch(action.javaClass.name, block = step)
    }

    /**
     * The page's state as the use case gives it (a series with its selected season's episodes); a
     * loaded page then follows its progress events and the stored progress of its episodes.
     */
    private fun load(action: LoadViewStateUseCase.Action) {
        // The whole load, including every later emission of the use case's flow, runs inside this
        // one job.
        coroutineScope.launch("load") {
            // flowOn moves the use case's upstream work to its own dispatcher; collection, and so
            // every viewStateFlow write, stays in the scope's context.
            loadViewStateUseCase.execute(action).flowOn(loadViewStateUseCase.dispatcher).collect { loaded ->
                val state = (loaded.items.items?.firstOrNull { it is SeasonSelectorItem } as? SeasonSelectorItem)
                    ?.let { reducer.selectSeason(loaded, it.seasonSelectorDataModel.selected.season) } ?: loaded
                // A page with a season selector is first narrowed to its selected season. E.g. a
                // selector whose selected season is 2 is stored already showing season 2, while a
                // page without a selector is stored as loaded.
                viewStateFlow.value = state
                // Only a loaded state has progress sources to follow.
                if (state is SynopsisViewState.LoadedViewState) {
                    // These jobs are started from inside the load job on every loaded emission, so
                    // a later emission relaunches them under the same names and the newer
                    // collectors take over.
                    coroutineScope.launch("progress") { state.updateProgressEventFlow.collect { reduce(it) } }
                    coroutineScope.launch("contentProgress") {
                        // Every repository update is handed to a closure that holds the state of
                        // the emission which launched this job.
                        val update = EventInteractorObserveContentProgressUpdatesClosure(state, this@EventInteractor)
                        watchProgressRepository.progressUpdates().collect { update(it) }
                    }
                }
            }
        }
    }
}
