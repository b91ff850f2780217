package unnamed

/** How a [PlaybackStore] folds its actions into the controls' state. */
fun interface StoreSetup : Reducer<PlayerControlsState, LoadResult>

/** An action of a [PlaybackStore]. */
abstract class LoadResult : Action
