package unnamed

/**
 * Root of the OAuth service of the delegated login (DelegatedLoginExecutor appends "as/...").
 */
class LoginEndpoints(val baseUrl: String)
