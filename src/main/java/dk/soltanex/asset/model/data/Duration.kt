/*
 * Combines start and end dates with an int duration, a date and a preformatted start-time string.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable
import java.util.Date

data class Duration(val start: Date, val end: Date, val duration: Int, val date: Date, val startTimeInString: String) :
    Serializable
