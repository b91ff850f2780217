/*
 * Gson fills this class from the CMS JSON by property name; the content screen reads only content.
 */
package dk.torletro.tvuniverse.settings.cmscontent

data class SettingsContentPage(
    val status: Int,
    val message: String,
    val content: String,
    val created_epoch: String,
    val time: String,
    val heading: String,
    val subheading: String,
    val imageId: String,
    val imageUrl: String,
    val link: Boolean
)
