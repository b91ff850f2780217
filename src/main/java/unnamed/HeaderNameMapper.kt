package unnamed

/**
 * The header that carries the access token for a host (TokenInterceptor); the services all read
 * "Authorization".
 */
class HeaderNameMapper {
    fun headerName(host: String): String = "Authorization"
}
