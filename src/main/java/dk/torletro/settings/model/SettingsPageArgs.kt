/*
 * Holds the navigation arguments for a settings page, which default to the root page.
 */
package dk.torletro.settings.model

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.SettingsPageFragmentArgs

@Parcelize
data class SettingsPageArgs(
    val pageId: SettingsPageId = SettingsPageId.Root,
    val parentTitle: String = "",
    val fullContentFit: Boolean = false
) : Parcelable {
    /**
     * Wraps these arguments in the generated fragment arguments to build a bundle.
     */
    fun toBundle(): Bundle =
        SettingsPageFragmentArgs.Builder(copy()).build().toBundle()
}
