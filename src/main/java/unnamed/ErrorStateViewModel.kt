package unnamed

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * ViewModel for the Error Screen
 */
class ErrorStateViewModel(
    model: ErrorDataSource,
    session: SessionState,
    val screenId: String
) : LifecycleObserver {
    private val uiState = MutableLiveData<UiState>(UiState())
    val errorMessage = MutableLiveData<String>()
    val navigationEvents = MutableLiveData<Event<PlayerSessionEvent>>()

    /** An error that ends playback, for the player's observers (PlayerViewModel.subscribeToUnrecoverableErrors). */
    val unrecoverableError = MutableLiveData<PlaybackErrorMessage>()

    /**
     * This mapped LiveData is discarded, so nothing observes it and the mapping never runs.
     */
    init {
        // The mapped title is not kept
        uiState.map { model.toTitle(it) }
    }

    /**
     * The content description for the title text (used by talkback)
     */
    val titleContentDesc = uiState.map { model.toTitle(it)?.getContentDesc() }

    /**
     * The format that the error message is given
     */
    val subtitle = uiState.map { model.toSubtitle(it) }

    /**
     * The visibility of the error message on screen.
     */
    val subtitleVisibility = MutableLiveData<Int>().apply {
        // Decided once at construction; later changes to the session do not update visibility.
        value = if (session.hasSupportPopup()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The message to be shown for label.
     */
    val buttonLabel = uiState.map { model.toButtonLabel(it) }

    /**
     * Command issued for 'Retrying' the previous action.
     */
    val retryCommand = uiState.map { model.toRetryCommand(it, screenId) }

    val loading = uiState.map { it.loading }

    val error = uiState.map { it.error }

    val emptyState = uiState.map { it.empty }

    /**
     * Mirrors loading; both emit the same value from each UiState.
     */
    val progressVisible = uiState.map { it.loading }

    /**
     * Action is enabled exactly when the state carries no error.
     */
    val actionEnabled = uiState.map { !it.error }

    val footer = uiState.map { it.footer }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each resume posts a fresh Reset event, so observers see it again after returning to the
        // screen.
        navigationEvents.postValue(Event(PlayerSessionEvent.Reset))
    }

    // Probably wrap with StringResource
    // instead of having String?
    data class PlaybackErrorMessage(val errorCode: String, val userErrorMessage: String?)

    data class PlayApiErrorMessage(val errorTitle: String, val userErrorMessage: String?)

    /** The error screen's state (the tree's top-level UiState is the cast state). */
    data class UiState(
        val loading: Boolean = false,
        val error: Boolean = false,
        val empty: Boolean = false,
        val footer: String? = null,
        val title: String? = null,
        val message: String? = null,
    )
}
