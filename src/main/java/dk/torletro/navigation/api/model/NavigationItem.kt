/*
 * Gson model of one menu entry read from the navigation response, with a set of fixed guid strings
 * kept in its companion object.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Kotlin defaults apply only to instances built in code; since guid has no default there is no
 * no-argument constructor, so Gson leaves absent fields null instead of using these defaults.
 */
data class NavigationItem(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("action")
    val action: String? = "",
    @SerializedName("position")
    val position: Int? = 0,
    @SerializedName("enabled")
    val enabled: Boolean? = true,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("visible")
    val visible: Boolean? = true
) : Serializable {
    /**
     * String constants of the same form as guid; EXTERNAL_APPS is a plain word rather than an
     * id-shaped string.
     */
    companion object {
        const val GUID_HOME = "8dec211b-ec97-4a1c-b63b-021f6f514a78"
        const val GUID_MY_PAGE = "735594b7-4a27-4298-9866-c64eca88e846"
        const val GUID_MOVIES = "4ad7a29c-d21a-4251-a010-91c700b101e5"
        const val GUID_SERIES = "b2fd8216-0eee-4449-9445-c8f439ec1d6a"
        const val GUID_TV = "1b5967f3-403a-44c7-b9ad-19d8b331f69e"
        const val GUID_LIVE = "cbd1b766-2424-4336-b645-d35a442b0c72"
        const val GUID_TV_GUIDE = "d57f729c-eda4-4192-b670-7e81b7683fbf"
        const val GUID_CHANNELS = "b2fd58216-0eee-41449-9445-c8f439ec1d6a"
        const val GUID_SEARCH = "13dca0d7-41b4-407e-af86-18c12aa4e237"
        const val GUID_NEW_SEARCH = "6ba63539-c872-4ad6-9af5-67107b35e653"
        const val GUID_SETTINGS = "7cfd922a-ac7b-4ca2-b056-e47a472f2e25"
        const val GUID_CHANNELS_TORLETRO_PREMIERE = "09384e63-fb44-4201-9ac0-9820dcecd8a1-163"
        const val EXTERNAL_APPS = "EXTERNAL_APPS"
        const val GUID_CHANNEL_SHOP = "b2fd58216-0eee-44549-9445-c8f439ec1d6a"
        const val GUID_CHANNELS_SORT_CHANNELS = "b2fd58216-0eee-4949-9445-c8f439ec1d6a"
    }


}
