/*
 * Reports whether the device currently has a network connection.
 */
package unnamed

/**
 * Session and connection state that features consult (FeatureFlagsUpdateManagerImpl skips a
 * refresh while offline).
 */
interface ConnectivityChecker {
    fun isConnected(): Boolean
}
