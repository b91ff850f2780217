package dk.torletro.auth.login.exception

/**
 * Main exception for login errors
 * Can be extended for better customization
 */
abstract class LoginException(message: String?) : Exception(message)
