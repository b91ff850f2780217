package dk.torletro.navigation.ui

import android.os.Parcelable
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.utils.OutputContentType
import kotlinx.parcelize.Parcelize

/**
 * Arguments for a content screen, parcelized so they can be passed between screens.
 */
@Parcelize class ContentScreenArgs
/**
 * Only sectionId, position, count and title have no default. flag is nullable but defaults to
 * false, not null.
 */
constructor(
    val sectionId: String,
    val request: ParcelableContentRequest? = null,
    val position: Int,
    val enabled: Boolean = false,
    val type: OutputContentType? = null,
    val count: Int,
    val title: String,
    val extra: Int = 0,
    val flag: Boolean? = false
) : Parcelable {
    /** The names a content page reads these arguments under: the page id, the layout mode (0 a
     * root page's list, 1 a sub page with an up arrow), whether it is a bottom-bar page, its request. */
    val pageId: String get() = sectionId
    val mode: Int get() = position
    val isRootPage: Boolean get() = flag == true
    val contentRequest: ParcelableContentRequest? get() = request
    val elementId: String? get() = null
    val subSectionId: String? get() = null
    val toolbarType: Int get() = extra
}
