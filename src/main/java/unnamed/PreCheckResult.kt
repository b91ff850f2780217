/*
 * Three singleton outcomes; because the class is sealed, a when over them needs no else.
 */
package unnamed

/**
 * What StartupCheckViewModel hands to StartupCheckFragment once the pre-check is done.
 */
sealed class PreCheckResult {
    object Offline : PreCheckResult()
    object Available : PreCheckResult()
    object Failure : PreCheckResult()
}
