/*
 * Gson model of an access answer; absent values default to no access and zero seconds.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class AccessApiModel(
    @SerializedName("access")
    val access: Boolean = false,
    @SerializedName("expiresinsec")
    val expiresInSec: Long = 0
)
