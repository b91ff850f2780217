/*
 * Domain model of one device, with last activity as a Joda-Time DateTime. The three nullable flags
 * and the name default to null when not given.
 */
package dk.torletro.device.api.model

import org.joda.time.DateTime

data class Device(
    val deviceId: String,
    val application: String,
    val deviceName: String? = null,
    val displayType: DeviceDisplayType,
    val isLocked: Boolean,
    val isPrimaryHome: Boolean,
    val lastActive: DateTime,
    val lastIp: String,
    val lastCountry: String,
    val lastCity: String,
    val isAutomaticPrimaryHome: Boolean? = null,
    val isTrustedDevice: Boolean,
    val shouldWaitToBecomePrimaryHome: Boolean? = null
)
