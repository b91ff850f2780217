/*
 * Holds a user profile whose fields are read from and written to the JSON keys named in
 * SerializedName, and answers entitlement questions from it. Channel checks match a channel id
 * against entries in allowedChannels or allowedArchiveChannels, npvr gates recording permission,
 * and the name helper joins first and last names.
 */
package dk.torletro.userInfo.model

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("username")
    val userName: String? = "",
    @SerializedName("paymentmethods")
    val paymentMethods: AvailablePaymentMethods = AvailablePaymentMethods(),
    @SerializedName("personid")
    val personId: Int = 0,
    @SerializedName("tvSik")
    val tvSik: String = "",
    @SerializedName("legacy")
    val legacy: Boolean = true,
    @SerializedName("individualId")
    val individualId: String = "",
    @SerializedName("firstname")
    val firstName: String? = "",
    @SerializedName("lastname")
    private val lastName: String? = "",
    @SerializedName("hasarchive")
    val hasArchive: Boolean = false,
    @SerializedName("allowedchannels")
    val allowedChannels: List<AllowedChannel> = emptyList(),
    @SerializedName("allowedarchivechannels")
    val allowedArchiveChannels: List<AllowedChannel> = emptyList(),
    @SerializedName("npvr")
    val npvr: Npvr? = null,
    @SerializedName("premiumsvod")
    val premiumSvod: PremiumSvod? = null
) {
    data class PremiumSvod(
        @SerializedName("total")
        val total: Long
    )

    fun allowedChannelIdsCommaSeparated(): String {
        /**
         * toSet drops duplicate ids and keeps first-seen order, so ids 3, 5, 3 give "3,5", and no
         * channels give an empty string.
         */
        return allowedChannels.map { it.id }.toSet().joinToString(",")
    }

    data class Npvr(
        @SerializedName("permission")
        val permission: Boolean,
        @SerializedName("storage_hours")
        val storageHours: Int
    )

    data class AvailablePaymentMethods(
        @SerializedName("creditcard")
        val hasCreditCard: Boolean = false
    )

    /**
     * False when npvr is null or its permission is false.
     */
    fun hasNpvr() = npvr?.permission == true
    /**
     * Only the first entry with a matching id is checked, so a null id or an unknown channel
     * yields false.
     */
    fun isChannelStreamable(channelId: Int?) = allowedChannels.firstOrNull { channelId == it.id }?.streamable == true

    fun hasChannelArchive(channelId: Int?): Boolean {
        allowedArchiveChannels.forEach {
            // A null channelId never matches, so the method returns false for it.
            if (channelId != null && it.id == channelId) return true
        }
        return false
    }

    /**
     * trim drops the separating space when a name is empty, but a null name is printed as "null",
     * so "Ann" with a null last name gives "Ann null".
     */
    fun getFullName() = "$firstName $lastName".trim()
}
