/*
 * Holds a section parsed from JSON by Gson, with SerializedName mapping JSON keys onto Section
 * properties.
 */
package dk.torletro.content.models.section.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.network.ContentRequestApiImpl
import dk.torletro.content.models.section.Section

data class SectionApiImpl(
    @SerializedName("guid")
    override val id: String = "",
    override val title: String,
    override val position: Int = -1,
    override val enabled: Boolean = true,
    @SerializedName("requests") val _requests: List<ContentRequestApiImpl>? = emptyList(),
    override val action: String? = null
) : Section {

    /**
     * Each read stamps every request with its index in the list, so the third request gets
     * position 2; a null list stays null.
     */
    override val requests: List<ContentRequest>?
        get() = _requests?.mapIndexed { index, request ->
            request.also { it.setPosition(index) }
        }
}
