/*
 * Store typed to PlayerControlsState and LoadResult, built from setup and initial state.
 */
package unnamed

import dk.torletro.redux.Store

class PlaybackStore(setup: StoreSetup, state: PlayerControlsState) : Store<PlayerControlsState, LoadResult>(setup, state)
