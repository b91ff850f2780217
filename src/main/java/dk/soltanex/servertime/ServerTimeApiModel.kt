/*
 * Gson model that maps the JSON field "time" to date, left null when it is absent.
 */
package dk.soltanex.servertime

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ServerTimeApiModel(
    @SerializedName(value = "time")
    val date: Date? = null
)
