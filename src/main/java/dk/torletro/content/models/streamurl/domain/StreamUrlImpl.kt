/*
 * Backs StreamUrl with a data class in which every field has a default, so callers pass only the
 * values they have; url and maxScrubbingPosition can still change after construction.
 */
package dk.torletro.content.models.streamurl.domain

import dk.torletro.content.models.baseindexframefile.BaseIndexFrameFile
import dk.torletro.content.models.streamurl.StreamUrl

data class StreamUrlImpl(
    override var url: String = "",
    override val secureURL: String = "",
    override val presenceInfo: String = "",
    override val token: String = "",
    override val bookmarkPosition: Int = 0,
    override val baseIndexFrameFile: BaseIndexFrameFile? = null,
    override var maxScrubbingPosition: Int = 0
) : StreamUrl
