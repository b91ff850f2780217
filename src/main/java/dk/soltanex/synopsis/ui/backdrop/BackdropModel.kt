/*
 * Holds nullable backdrop and cover image values as one serializable value.
 */
package dk.soltanex.synopsis.ui.backdrop

import java.io.Serializable

data class BackdropModel(
    val backdrop: String?,
    val cover: String?
): Serializable
