/*
 * Wraps an optional Date in a value type with structural equality.
 */
package dk.torletro.epgservice.models

import java.util.Date

data class Time(
        val time: Date? = null
)
