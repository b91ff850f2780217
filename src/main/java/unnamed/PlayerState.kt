package unnamed

/**
 * Base type for player states.
 */
internal abstract class PlayerState
