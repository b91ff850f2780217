/*
 * Immutable value that carries a logo pagelink's fields, with its content requests held as
 * persistence-layer ContentRequestRoomImpl objects, so it satisfies the LogoPagelink interface.
 */
package dk.torletro.content.models.pagelink.persistence

import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomImpl
import dk.torletro.content.models.pagelink.LogoPagelink

data class LogoPagelinkRoomImpl(
    override val id: String,
    override val title: String,
    override val linkType: LogoPagelink.LinkType,
    override val solidColor: Int,
    override val logoUrl: String,
    override val requests: List<ContentRequestRoomImpl>,
    override val urlPath: String?
) : LogoPagelink
