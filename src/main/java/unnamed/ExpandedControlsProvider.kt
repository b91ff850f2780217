package unnamed

/**
 * Injected by the cast options provider, which makes sure it exists before the Cast framework
 * reads its options; the expanded controls themselves are the player screen the options name.
 */
class ExpandedControlsProvider
