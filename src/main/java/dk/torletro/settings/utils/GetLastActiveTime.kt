/*
 * Holds only the unit enum, declared shortest to longest; comparators rely on that order.
 */
package dk.torletro.settings.utils

/** How long ago a device was last active: an amount in one of these units. */
object GetLastActiveTime {
    enum class Time { MINUTES, HOURS, DAYS }
}
