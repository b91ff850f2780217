/*
 * Wraps an optional Date, null by default.
 */
package dk.soltanex.epg.models

import java.util.Date

data class Time(
    val time: Date? = null,
)
