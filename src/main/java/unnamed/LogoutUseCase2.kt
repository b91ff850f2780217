package unnamed

/**
 * Session and connection state that features consult (FeatureFlagsUpdateManagerImpl skips a
 * refresh while offline).
 */
interface LogoutUseCase2 {
    fun isConnected(): Boolean
}
