/*
 * Wraps one total count, read by Gson from the JSON key total.
 */
package datamanager.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PremiumSvod(
    @SerializedName("total") val total: Long
): Serializable
