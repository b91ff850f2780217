/*
 * Immutable Serializable data class holding an id, image URL, optional logo URL, header and
 * subheader.
 */
package dk.soltanex.ui

import java.io.Serializable

data class PortraitItem(
    val id: String,
    val imageUrl: String,
    val logoUrl: String?,
    val header: String,
    val subheader: String
) : Serializable
