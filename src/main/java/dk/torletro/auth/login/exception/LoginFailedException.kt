package dk.torletro.auth.login.exception

/**
 * Used when login failed.
 */
class LoginFailedException(
  message: String? = null,
  val error: String? = null,
  httpCode: Int? = null
) : LoginException(message = "$message - [error: $error | httpCode: $httpCode]")
