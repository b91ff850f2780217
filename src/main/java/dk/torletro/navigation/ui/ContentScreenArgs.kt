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
) : Parcelable
