/*
 * Placeholder ContentSection in which every property has a default, so it can be built without
 * arguments and exposes them through plain getters.
 */
package dk.torletro.content.models.domain

import dk.torletro.content.models.contentsection.ContentSection

import java.util.UUID

import unnamed.Content

data class EmptySection(
    private val id: String = UUID.randomUUID().toString(),
    private val title: String = "Unknown section",
    private val position: Int = 0,
    private val subtitle: String = "",
    private val template: ContentSection.Template = ContentSection.Template.PageLinkLogo(),
    private val content: List<Content> = emptyList()
) : ContentSection {
    override fun getId(): String = id
    override fun getTitle(): String = title
    override fun getPosition(): Int = position
    override fun getSubtitle(): String = subtitle
    override fun getTemplate(): ContentSection.Template = template
    override fun getContent(): List<Content> = content
    override fun getExpirationDate(): Long = TODO("not implemented")
    override fun setExpirationDate(expirationDate: Long) {}
}
