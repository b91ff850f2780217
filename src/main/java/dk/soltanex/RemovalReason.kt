package dk.soltanex

/**
 * Helper class to determine reason for device removal
 */
sealed class RemovalReason(val reason: String) {
    /**
     * The reason string is the value passed on, not the object name.
     */
    object DeviceRemoved: RemovalReason("DEVICE_REMOVED")
    object Dismissed: RemovalReason("DISMISSED")
}
