/*
 * Shared contract for subtitle and audio tracks that can move through a Parcel or Java
 * serialization, with a mutable display label.
 */
package datamanager.models.player.subtitle

import android.os.Parcelable
import java.io.Serializable

interface SubtitleAudioItem : Parcelable, Serializable {
    val id: Int
    var displayName: String
    val language: String
    val name: String
    val isSelected: Boolean
    fun hashId(): Long
}
