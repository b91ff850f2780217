/*
 * Gson-mapped privileges response in which hash may be null and new_update maps to newUpdate; it
 * is Serializable for Java serialization.
 */
package dk.torletro.tvuniverse.configchange.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfigurationHashObject(
        @SerializedName("hash") var hash: String?,
        @SerializedName("new_update") var newUpdate: Boolean
) : Serializable
