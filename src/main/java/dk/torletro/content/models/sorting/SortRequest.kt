/*
 * Plain sort request with an id, title and request text.
 */
package dk.torletro.content.models.sorting

data class SortRequest(
    val id: String,
    val title: String,
    val request: String
)
