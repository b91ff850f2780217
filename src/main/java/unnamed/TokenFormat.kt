/*
 * Reports whether an access token is empty or only whitespace; true means blank.
 */
package unnamed

/**
 * How TokenInterceptor's refresh-failure log describes an access token: whether it is empty.
 */
object TokenFormat {
    fun describe(token: String): Boolean = token.isBlank()
}
