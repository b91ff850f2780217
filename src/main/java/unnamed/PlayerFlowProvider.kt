package unnamed

/** A screen that hands its player view model to the player's child fragments. */
interface PlayerFlowProvider : FlowProvider
