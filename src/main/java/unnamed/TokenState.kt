package unnamed

/**
 * The state holder of a login method, which its screen reads (DelegatedLoginInteractor,
 * LimitedInputLoginInteractor).
 */
interface TokenState
