package dk.torletro.content.models.channelpagelink.persistence

/**
 * One row per LinkType; type selects how content is parsed.
 */
data class LinkTypeRoomModel(
    val type: String,
    val content: String // Can be PageLink ID, event action, JSON of the requests, deep link or empty, depending on the type
)
