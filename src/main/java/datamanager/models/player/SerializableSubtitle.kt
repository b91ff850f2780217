/*
 * Wraps a Subtitle so it can be passed where Java Serializable is required.
 */
package datamanager.models.player

import java.io.Serializable

data class SerializableSubtitle(
    val subtitle: Subtitle
) : Serializable
