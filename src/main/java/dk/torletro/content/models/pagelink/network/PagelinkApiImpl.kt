/*
 * A Gson-parsed page link that reads a missing request list as empty and builds its id by joining
 * guid and title.
 */
package dk.torletro.content.models.pagelink.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.network.ContentRequestApiImpl
import dk.torletro.content.models.pagelink.Pagelink

data class PagelinkApiImpl(
    val guid: String,
    override val title: String = "",
    @SerializedName("requests") val _requests: List<ContentRequestApiImpl>?,
    val enabled: Boolean,
    val position: Int
) : Pagelink {
    override val requests: List<ContentRequest>
        get() = _requests ?: emptyList()

    /**
     * This is plain concatenation, so guid "a1" with title "News" gives "a1News".
     */
    override val id: String
        get() = guid + title

}
