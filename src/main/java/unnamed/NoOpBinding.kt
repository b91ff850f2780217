package unnamed

/**
 * Empty [UseCaseParams] implementation.
 */
class NoOpBinding : UseCaseParams
