/*
 * Closed, serializable set of ViewEvent types the UI raises. Clicks and load-more requests carry
 * the SynopsisAction to run.
 */
package dk.torletro.synopsis.ui

import dk.torletro.synopsis.SynopsisAction

import unnamed.ViewEvent
import java.io.Serializable

sealed class UIEvent: ViewEvent, Serializable {
    data object BackButtonClicked : UIEvent()
    data class ItemClicked(val action: SynopsisAction) : UIEvent()
    data class LoadMore(val action: SynopsisAction.LoadMore) : UIEvent()
}
