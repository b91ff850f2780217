/*
 * Holds a postal address whose parts are all optional and default to empty strings; it is
 * Serializable so Lid can embed it in a Parcel.
 */
package dk.soltanex.torletro.tv.domain.model.channelshop

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAddress(
        private val street: String? = "",
        private val houseLetter: String? = "",
        private val floor: String? = "",

        @SerializedName("floorside") private val floorSide: String? = "",

        private val city: String? = "",
        private val zipCode: String? = ""
) : Serializable
