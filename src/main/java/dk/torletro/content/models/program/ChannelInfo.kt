/*
 * Carries a channel's numeric id, name and optional logo URL.
 */
package dk.torletro.content.models.program

data class ChannelInfo(
        val id: Long,
        val name: String,
        val logoUrl: String?
)
