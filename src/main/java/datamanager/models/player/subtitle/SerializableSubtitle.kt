/*
 * Wraps one subtitle or audio item so it can be Java-serialized.
 */
package datamanager.models.player.subtitle

import java.io.Serializable

data class SerializableSubtitle(val subtitle: SubtitleAudioItem) : Serializable
