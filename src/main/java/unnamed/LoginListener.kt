package unnamed

/**
 * What a LoginExecutor reports its progress to; the screen's state holder implements it.
 */
interface LoginListener : TokenState
