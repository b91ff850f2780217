/*
 * Enumerates three time units, declared in order: minutes, hours, days.
 */
package dk.torletro.settings.utils

enum class Time {
    MINUTES, HOURS, DAYS
}
