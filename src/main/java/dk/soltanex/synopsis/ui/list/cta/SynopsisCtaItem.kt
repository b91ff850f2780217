/*
 * Defines serializable rows for the call-to-action sheet, each passing an id taken from the
 * hashCode of its description, name or header text.
 */
package dk.soltanex.synopsis.ui.list.cta

import java.io.Serializable

sealed class SynopsisCtaItem(private val id: Long) : Serializable {

    data class Description(
        val description: String
    ) : SynopsisCtaItem(description.hashCode().toLong())

    /**
     * The icon is an Android resource id and defaults to a platform star drawable.
     */
    data class Action(
        private val name: String,
        private val icon: Int = android.R.drawable.btn_star_big_on
    ) : SynopsisCtaItem(name.hashCode().toLong())

    /**
     * The id depends only on the header, so the image, subheader and progress do not affect it.
     */
    data class Header(
        private val image: String?,
        private val header: String,
        // Placeholder text shown until a real subheader is supplied
        private val subheader: String = "CHANGE ME!!!",
        private val progress: Long? = null
    ) : SynopsisCtaItem(header.hashCode().toLong())
}
