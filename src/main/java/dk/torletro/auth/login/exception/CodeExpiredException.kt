package dk.torletro.auth.login.exception

/**
 * Exception used when the authorization code expired
 */
class CodeExpiredException(message: String?) : LoginException(message)
