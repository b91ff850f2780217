/*
 * Declares a casting-state source: screens observe status as events of Idle or Casting between
 * calls to start and release.
 */
package unnamed

import androidx.lifecycle.LiveData

/** Whether this phone casts, as the screens follow it (CastStateTracker). */
interface UiState {
    val status: LiveData<Event<Status>>

    val isEnabled: Boolean

    fun start()

    fun release()

    fun isCastingMedia(): Boolean

    /**
     * Sealed, with two objects, so a when over Status covers every case without an else branch.
     */
    sealed class Status {
        object Idle : Status()
        object Casting : Status()
    }
}
