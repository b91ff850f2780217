/*
 * Sealed set of row kinds for the device list; DeviceAdapter gives each kind its own view type and
 * layout.
 */
package dk.soltanex

//Representing the type for a device listing
sealed class DeviceListItem {
    class PrimaryDevice(
        val name: String,
        id: String,
        val lastUsed: String
    ) : DeviceListItem()

    class Device(
        val name: String,
        val id: String,
        val lastUsed: String
    ) : DeviceListItem()

    class Description(val text: String) : DeviceListItem()
}
