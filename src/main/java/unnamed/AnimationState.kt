package unnamed

/**
 * The state of StartupFragment's splash when the start moves on (StartupFragment.Frame), handed
 * to StartupRouter.route.
 */
interface AnimationState
