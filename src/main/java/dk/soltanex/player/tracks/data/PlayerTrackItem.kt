/*
 * Holds one selectable track as a parcelable data class whose only mutable field is displayName,
 * which starts out equal to name. Both isNone and stableId are derived from id.
 */
package dk.soltanex.player.tracks.data

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerTrackItem(
    override val language: String,
    override val name: String,
    override val isSelected: Boolean,
    override var displayName: String = name,
    val type: Int = 0,
    override val id: Int
) : PlayerTrack {

    // -42 is the id reserved for the "none" track
    override val isNone: Boolean
        get() = id == -42

    override val stableId: Long
        get() = id.toLong()

    object LanguageLabel {

        // Treats language as a locale code, using da when it is null, and returns that language's
        // name in its own language with the first letter capitalised; for example, en gives
        // English.
        fun languageDisplayName(language: String?): String {
            val locale = Locale(language ?: "da")
            val label = locale.getDisplayLanguage(locale).lowercase()
            return label.replaceFirstChar {
                it.uppercase(Locale.ROOT)
            }
        }
    }

    fun withSelection(selected: Boolean) =
        copy(isSelected = selected)
}
