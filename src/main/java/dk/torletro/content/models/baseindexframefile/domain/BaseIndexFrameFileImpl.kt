/*
 * Immutable value holder for high and low; each defaults to an empty string when omitted.
 */
package dk.torletro.content.models.baseindexframefile.domain

import dk.torletro.content.models.baseindexframefile.BaseIndexFrameFile

data class BaseIndexFrameFileImpl(

    override val high: String = "",
    override val low: String = ""

) : BaseIndexFrameFile
