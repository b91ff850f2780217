package unnamed

/**
 * What a login executor may be handed from the host app; the delegated login uses nothing of it.
 */
class LoginDependency
