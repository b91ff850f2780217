/*
 * Converts device API records into Device values field by field. The nullable overload maps null
 * to null and otherwise calls the other one. @JvmName gives it its own JVM name, since both
 * overloads would otherwise have the same JVM signature.
 */
package unnamed

import dk.torletro.device.api.model.Device
import dk.torletro.device.api.model.DeviceApiModel
import dk.torletro.device.api.model.DeviceDisplayType
import org.joda.time.DateTime

/** Maps the device API's records to the app's [Device]. */
object DeviceApiModelMapper {
    /** No device (e.g. no primary home device) stays none. */
    @JvmName("toDeviceModelOrNull")
    fun toDeviceModel(model: DeviceApiModel?): Device? = model?.let { toDeviceModel(it) }

    /**
     * Display types are matched by exact, case-sensitive enum name. Joda's DateTime.parse reads
     * lastActive as ISO 8601 and throws on text it can't read, which fails the whole mapping.
     */
    fun toDeviceModel(model: DeviceApiModel): Device = Device(
        deviceId = model.deviceId,
        application = model.application,
        deviceName = model.deviceName,
        // A display type the app does not know is UNKNOWN.
        displayType = DeviceDisplayType.entries.firstOrNull { it.name == model.displayType } ?: DeviceDisplayType.UNKNOWN,
        isLocked = model.isLocked,
        isPrimaryHome = model.isPrimaryHome,
        lastActive = DateTime.parse(model.lastActive),
        lastIp = model.lastIp,
        lastCountry = model.lastCountry,
        lastCity = model.lastCity,
        isAutomaticPrimaryHome = model.isAutomaticPrimaryHome,
        isTrustedDevice = model.isTrustedDevice,
        shouldWaitToBecomePrimaryHome = model.shouldWaitToBecomePrimaryHome,
    )
}
