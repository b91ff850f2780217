/*
 * Pairs a device id with whether that device is the primary one.
 */
package unnamed

data class DeleteDeviceModel(
    val id: String,
    val isPrimary: Boolean
)
